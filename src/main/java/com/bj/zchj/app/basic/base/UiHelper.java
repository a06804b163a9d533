/*
 * Static helpers that start an activity by class, with a plain intent, either without a result or
 * with a request code.
 */
package com.bj.zchj.app.basic.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class UiHelper {

  public static void open(@NonNull Context contex, @NonNull Class clazz) {
    Intent intent = new Intent(contex, clazz);
    contex.startActivity(intent);
  }

  //跳转activity等待返回值
  public static void openForResult(@NonNull Context contex, @NonNull Class clazz, int requestCode) {
    // The context is cast to Activity, so a non-Activity context throws ClassCastException.
    Intent intent = new Intent(contex, clazz);
    ((Activity) contex).startActivityForResult(intent, requestCode);
  }
}
