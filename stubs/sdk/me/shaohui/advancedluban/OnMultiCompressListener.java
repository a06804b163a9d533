/*
 * Stand-in for me.shaohui.advancedluban.OnMultiCompressListener (AdvancedLuban, not served here).
 */
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

/**
 * Progress of a multi-file compression, called on the main thread.
 */
public interface OnMultiCompressListener {

    void onStart();

    /** The compressed files, in the order of the input. */
    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
