package com.garvitix.jyvet.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Files the app keeps for itself, such as camera output and copies of picked images.
 */
public class FileHelper {
    private static final String TEMP_PREFIX = "IMG_";

    /**
     * The directory for temporary files: the app's external cache if it has one, else its
     * internal cache, else the JVM's temp directory when no app context exists yet.
     */
    public static File getTempDir() {
        Context context = Environment.getAppContext();
        File dir = null;
        if (context != null) {
            dir = context.getExternalCacheDir();
            if (dir == null) {
                dir = context.getCacheDir();
            }
        }
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Creates a new empty file with a unique name ending in suffix (e.g. ".jpg") in the temp
     * directory. If the file cannot be created, returns an unused path there instead, so callers
     * always get a location to write to.
     */
    public static File createTempFile(String suffix) {
        File dir = getTempDir();
        try {
            return File.createTempFile(TEMP_PREFIX, suffix, dir);
        } catch (IOException e) {
            e.printStackTrace();
            return new File(dir, TEMP_PREFIX + System.currentTimeMillis() + (suffix == null ? "" : suffix));
        }
    }
}
