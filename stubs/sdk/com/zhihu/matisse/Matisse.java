/*
 * Stand-in for com.zhihu.matisse.Matisse (zhihu Matisse). Matisse is not served here in a usable form
 * (only a support-library build whose engine targets Glide 3), so this small replacement does the same job
 * over the platform picker: from(Activity).choose(...)...forResult(code) opens ui.MatisseActivity, and the
 * caller reads the choice with obtainResult / obtainPathResult.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the image picker.
 */
public final class Matisse {

    private final WeakReference<Activity> mContext;

    private Matisse(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    /**
     * Starts a selection whose result goes back to {@code activity}'s onActivityResult.
     */
    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * The content Uris of the chosen images, in the order chosen; empty when there is none.
     */
    public static List<Uri> obtainResult(Intent data) {
        // Real Matisse returns this extra as it is, null when it is absent. Here a null intent or
        // a missing extra gives an empty list.
        ArrayList<Uri> uris = data == null ? null
                : data.<Uri>getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
        return uris == null ? new ArrayList<Uri>() : uris;
    }

    /**
     * Local file paths of the chosen images (a readable copy for images that live behind a content Uri),
     * in the same order as {@link #obtainResult(Intent)}; empty when there is none.
     */
    public static List<String> obtainPathResult(Intent data) {
        // Likewise, this gives an empty list where Matisse would give null.
        ArrayList<String> paths = data == null ? null
                : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<String>() : paths;
    }

    /**
     * The MIME types the user may pick.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return mContext.get();
    }
}
