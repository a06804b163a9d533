/*
 * Adapts an Android Bitmap for ZXing decoding. The constructor reads every ARGB pixel once and
 * keeps one byte per pixel in row-major order. getMatrix returns that array, and getRow copies one
 * width-long slice of it.
 */
package com.bj.zchj.app.message.zxing.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

  private byte[] bitmapPixels;

  protected BitmapLuminanceSource(Bitmap bitmap) {
    super(bitmap.getWidth(), bitmap.getHeight());

    // 首先，要取得该图片的像素数组内容
    int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
    this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());

    // 将int数组转换为byte数组，也就是取像素值中蓝色值部分作为辨析内容
    for (int i = 0; i < data.length; i++) {
      // The cast keeps the low 8 bits of the ARGB int, which is the blue channel; for example,
      // 0xFF336699 becomes 0x99.
      this.bitmapPixels[i] = (byte) data[i];
    }
  }

  @Override
  public byte[] getMatrix() {
    return bitmapPixels;
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    // Row y starts at offset y * width; row must be non-null and at least width long, since it is
    // not allocated here.
    System.arraycopy(bitmapPixels, y * getWidth(), row, 0, getWidth());
    return row;
  }

}
