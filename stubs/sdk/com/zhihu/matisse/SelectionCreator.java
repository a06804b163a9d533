/*
 * Stand-in for com.zhihu.matisse.SelectionCreator (zhihu Matisse). Matisse is not served here in a usable
 * form, so this small replacement keeps the builder calls the app makes and passes the settings that the
 * platform picker can honour to ui.MatisseActivity.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * Settings of one selection. countable, gridExpectedSize, thumbnailScale and imageEngine shape Matisse's own
 * grid; the platform picker draws its own, so they are only kept here.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    private boolean mCountable;
    private int mMaxSelectable = 1;
    private int mGridExpectedSize;
    private boolean mCapture;
    private CaptureStrategy mCaptureStrategy;
    private int mOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private float mThumbnailScale = 0.5f;
    private GlideEngine mImageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    /**
     * true: chosen items show their order number, false: a check mark.
     */
    public SelectionCreator countable(boolean countable) {
        mCountable = countable;
        return this;
    }

    /**
     * The most images that may be chosen; at least one.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        mGridExpectedSize = size;
        return this;
    }

    /**
     * true: the picker also offers taking a photo (needs {@link #captureStrategy(CaptureStrategy)}).
     */
    public SelectionCreator capture(boolean enable) {
        mCapture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        mCaptureStrategy = captureStrategy;
        return this;
    }

    /**
     * Screen orientation of the picker, an {@link ActivityInfo} SCREEN_ORIENTATION_* value.
     */
    public SelectionCreator restrictOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        mThumbnailScale = scale;
        return this;
    }

    /**
     * Takes GlideEngine itself, where Matisse's builder accepts any ImageEngine.
     */
    public SelectionCreator imageEngine(GlideEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    /**
     * Opens the picker; the choice comes back to the activity's onActivityResult with {@code requestCode},
     * RESULT_OK and an Intent for {@link Matisse#obtainResult} / {@link Matisse#obtainPathResult}.
     */
    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        if (activity == null) {
            return;
        }
        if (mCapture && mCaptureStrategy == null) {
            throw new IllegalStateException("Don't forget to set CaptureStrategy.");
        }
        String[] mimeTypes = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) {
            mimeTypes[i++] = type.toString();
        }
        // Settings travel to the activity as Intent extras, where Matisse keeps them in its
        // SelectionSpec singleton; with capture off the authority extra is left out, and that is
        // what turns the camera off there.
        Intent intent = new Intent(activity, MatisseActivity.class);
        intent.putExtra(MatisseActivity.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, mMaxSelectable);
        intent.putExtra(MatisseActivity.EXTRA_ORIENTATION, mOrientation);
        if (mCapture) {
            intent.putExtra(MatisseActivity.EXTRA_CAPTURE_AUTHORITY, mCaptureStrategy.authority);
            intent.putExtra(MatisseActivity.EXTRA_CAPTURE_PUBLIC, mCaptureStrategy.isPublic);
        }
        // Always started from the activity; Matisse starts it from the fragment when built with
        // Matisse.from(Fragment), so the result reaches that fragment.
        activity.startActivityForResult(intent, requestCode);
    }
}
