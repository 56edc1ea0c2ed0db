package com.garvitix.jyvet.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the album, and turns the result into a local
 * file path. Results come back to the activity's onActivityResult with CAMERA_REQUEST_CODE (50)
 * or ALBUM_REQUEST_CODE (60).
 */
public class PhotoUtil {
    public static final int CAMERA_REQUEST_CODE = 50;
    public static final int ALBUM_REQUEST_CODE = 60;

    /**
     * Starts the camera writing into a new temp file and returns that file's Uri, which the
     * caller keeps for the result; null if no camera app is there.
     */
    public static Uri camera(Activity activity) {
        File file = FileHelper.createTempFile(".jpg");
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        try {
            activity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("无法打开相机");
            file.delete();
            return null;
        }
        return uri;
    }

    /**
     * Opens the album to pick one image; its Uri comes back as the result intent's data.
     */
    public static void getIconFromPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, ALBUM_REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("无法打开相册");
        }
    }

    /**
     * The local path of the image behind uri, or null when there is no image data. A file Uri
     * gives its own path if the file is not empty (the camera may have written nothing). A
     * content Uri is copied into a temp file whose path is returned; if it cannot be read, the
     * media store's file path is used when that file exists.
     */
    public static String getImageUrlFromActivityResult(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return existingFilePath(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String copied = copyToTempFile(context, uri);
            if (copied != null) {
                return copied;
            }
            return existingFilePath(queryDataColumn(context, uri));
        }
        return null;
    }

    private static String existingFilePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (file.isFile() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        return null;
    }

    private static String copyToTempFile(Context context, Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        File file = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            file = FileHelper.createTempFile(".jpg");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            long total = 0;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                total += count;
            }
            out.flush();
            if (total == 0) {
                file.delete();
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            if (file != null) {
                file.delete();
            }
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    @SuppressWarnings("deprecation")
    private static String queryDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
