/*
 * Stand-in for com.zhihu.matisse.ui.MatisseActivity (zhihu Matisse). Matisse is not served here in a usable
 * form, so this replacement does the picking over the platform: it opens the system image picker
 * (Intent.ACTION_GET_CONTENT, falling back to ACTION_PICK), offers the camera beside it when capture is on,
 * and returns the choice in the extras Matisse.obtainResult / obtainPathResult read.
 * It has no layout of its own: register it with a translucent theme.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Picker screen started by {@code SelectionCreator.forResult}.
 */
public class MatisseActivity extends Activity {

    /** ArrayList&lt;Uri&gt; of the chosen images (read by Matisse.obtainResult) */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    /** ArrayList&lt;String&gt; of their local file paths (read by Matisse.obtainPathResult) */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /** String[] of the MIME types that may be chosen */
    public static final String EXTRA_MIME_TYPES = "com.zhihu.matisse.extra.MIME_TYPES";
    /** int, the most images that may be chosen */
    public static final String EXTRA_MAX_SELECTABLE = "com.zhihu.matisse.extra.MAX_SELECTABLE";
    /** int, an ActivityInfo SCREEN_ORIENTATION_* value */
    public static final String EXTRA_ORIENTATION = "com.zhihu.matisse.extra.ORIENTATION";
    /** String, FileProvider authority for the camera's output; present only when capture is on */
    public static final String EXTRA_CAPTURE_AUTHORITY = "com.zhihu.matisse.extra.CAPTURE_AUTHORITY";
    /** boolean, store captured photos in the shared Pictures folder */
    public static final String EXTRA_CAPTURE_PUBLIC = "com.zhihu.matisse.extra.CAPTURE_PUBLIC";

    private static final int REQUEST_CODE_PICK = 1;
    private static final String STATE_CAPTURE_URI = "state_capture_uri";
    private static final String STATE_CAPTURE_PATH = "state_capture_path";
    /** Folder under the cache dir for readable copies of content Uris */
    private static final String COPY_DIR = "matisse";

    private String[] mMimeTypes;
    private int mMaxSelectable;
    private Uri mCaptureUri;
    private String mCapturePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no types sent, any image type is asked for; Matisse's activity reads all its
        // settings from SelectionSpec instead.
        mMimeTypes = intent.getStringArrayExtra(EXTRA_MIME_TYPES);
        if (mMimeTypes == null || mMimeTypes.length == 0) {
            mMimeTypes = new String[]{"image/*"};
        }
        mMaxSelectable = Math.max(1, intent.getIntExtra(EXTRA_MAX_SELECTABLE, 1));
        int orientation = intent.getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            try {
                setRequestedOrientation(orientation);
            } catch (IllegalStateException e) {
                // Android 8.0 refuses an orientation for translucent activities; the picker opens anyway
            }
        }
        if (savedInstanceState != null) {
            // Recreated while the system picker or the camera is showing: its result is still to come
            mCaptureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
            mCapturePath = savedInstanceState.getString(STATE_CAPTURE_PATH);
            return;
        }
        // No grid of its own: the system picker is shown at once, where Matisse lists the media
        // store's images in its own album grid.
        startPicker();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAPTURE_URI, mCaptureUri);
        outState.putString(STATE_CAPTURE_PATH, mCapturePath);
    }

    /**
     * Opens the system picker; with capture on and a camera app present, a chooser that also offers the camera.
     */
    private void startPicker() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(mMimeTypes.length == 1 ? mMimeTypes[0] : "image/*");
        pick.putExtra(Intent.EXTRA_MIME_TYPES, mMimeTypes);
        if (mMaxSelectable > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent launch = pick;
        Intent camera = createCaptureIntent();
        if (camera != null) {
            // The camera comes as an extra chooser entry, where Matisse shows a capture cell as
            // the first item of its grid.
            launch = Intent.createChooser(pick, null);
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        try {
            startActivityForResult(launch, REQUEST_CODE_PICK);
        } catch (ActivityNotFoundException e) {
            try {
                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(gallery, REQUEST_CODE_PICK);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(this, "没有可以选择图片的应用", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * The camera intent writing to a new file behind the FileProvider, or null when capture is off,
     * no camera app is visible or the file cannot be made.
     */
    private Intent createCaptureIntent() {
        String authority = getIntent().getStringExtra(EXTRA_CAPTURE_AUTHORITY);
        if (TextUtils.isEmpty(authority)) {
            return null;
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager pm = getPackageManager();
        if (camera.resolveActivity(pm) == null) {
            return null;
        }
        File file = createImageFile(getIntent().getBooleanExtra(EXTRA_CAPTURE_PUBLIC, false));
        if (file == null) {
            return null;
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(this, authority, file);
        } catch (IllegalArgumentException e) {
            // the provider's paths do not cover the folder
            return null;
        }
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        List<ResolveInfo> cameras = pm.queryIntentActivities(camera, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : cameras) {
            grantUriPermission(info.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        mCaptureUri = uri;
        mCapturePath = file.getAbsolutePath();
        return camera;
    }

    /**
     * JPEG_yyyyMMdd_HHmmss.jpg in the shared Pictures folder (when public and writable), else in the app's
     * own Pictures folder, else in the cache.
     */
    private File createImageFile(boolean isPublic) {
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File dir = null;
        if (isPublic) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!usableDir(dir)) {
                dir = null;
            }
        }
        if (dir == null) {
            dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (!usableDir(dir)) {
                dir = null;
            }
        }
        // This cache fallback goes beyond Matisse's MediaStoreCompat, which uses only the shared
        // or the app's own Pictures folder.
        if (dir == null) {
            dir = new File(getCacheDir(), COPY_DIR);
            if (!usableDir(dir)) {
                return null;
            }
        }
        return new File(dir, name);
    }

    private static boolean usableDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            deleteCaptureFile();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> picked = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null && !picked.contains(uri)) {
                        picked.add(uri);
                    }
                }
            }
            if (picked.isEmpty() && data.getData() != null) {
                picked.add(data.getData());
            }
        }

        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        boolean captured = picked.isEmpty() || (mCaptureUri != null && picked.contains(mCaptureUri));
        if (captured) {
            // The camera writes to EXTRA_OUTPUT and usually returns no Uri
            if (mCapturePath != null && new File(mCapturePath).length() > 0) {
                uris.add(mCaptureUri);
                paths.add(mCapturePath);
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{mCapturePath}, null, null);
            }
        } else {
            deleteCaptureFile();
            // The limit is applied only after the choice, keeping the first ones and showing a
            // toast, while Matisse's grid refuses any item past maxSelectable.
            if (picked.size() > mMaxSelectable) {
                Toast.makeText(this, "最多只能选择" + mMaxSelectable + "张图片", Toast.LENGTH_SHORT).show();
                picked = picked.subList(0, mMaxSelectable);
            }
            boolean refused = false;
            for (int i = 0; i < picked.size(); i++) {
                Uri uri = picked.get(i);
                String path = isAccepted(uri) ? localPath(uri, i) : null;
                if (path == null) {
                    refused = true;
                    continue;
                }
                uris.add(uri);
                paths.add(path);
            }
            if (refused) {
                Toast.makeText(this, "部分图片无法读取或格式不支持", Toast.LENGTH_SHORT).show();
            }
        }

        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
            result.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private void deleteCaptureFile() {
        if (mCapturePath != null) {
            File file = new File(mCapturePath);
            if (file.length() == 0) {
                file.delete();
            }
            mCaptureUri = null;
            mCapturePath = null;
        }
    }

    /**
     * Whether the image's type is one of the MIME types asked for (an unknown type is let through).
     */
    private boolean isAccepted(Uri uri) {
        String type = null;
        try {
            type = getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            // type stays unknown
        }
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            if (!TextUtils.isEmpty(extension)) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
            }
        }
        if (type == null) {
            return true;
        }
        List<String> wanted = Arrays.asList(mMimeTypes);
        return wanted.contains(type) || wanted.contains(type.substring(0, type.indexOf('/') + 1) + "*");
    }

    /**
     * A local path of the image: the file itself for a file Uri, else a copy in the cache; null when unreadable.
     */
    private String localPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            String path = uri.getPath();
            return path != null && new File(path).canRead() ? path : null;
        }
        // Non-file Uris are copied into the cache and the copy's path is returned, so the path
        // lasts only as long as the cache keeps it; Matisse returns the media store's own file
        // path instead.
        File dir = new File(getCacheDir(), COPY_DIR);
        if (!usableDir(dir)) {
            return null;
        }
        File copy = new File(dir, System.currentTimeMillis() + "_" + index + "_" + displayName(uri));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
            return copy.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            copy.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * The provider's display name made safe for a file name, or a name from the MIME type.
     */
    private String displayName(Uri uri) {
        String name = null;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no name: made up below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!TextUtils.isEmpty(name)) {
            name = name.replaceAll("[\\\\/:*?\"<>|]", "_");
        }
        if (TextUtils.isEmpty(name)) {
            String type = null;
            try {
                type = getContentResolver().getType(uri);
            } catch (RuntimeException e) {
                // type stays unknown
            }
            String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            name = "IMG" + (extension == null ? ".jpg" : "." + extension);
        }
        return name;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
    }
}
