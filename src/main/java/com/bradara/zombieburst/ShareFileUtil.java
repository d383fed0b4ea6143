/*
 * Copies a bundled asset image to a fixed folder on external storage so a share intent can attach
 * it. The copy is named after the package with a ".jpg" suffix. A static flag records that the
 * copy was checked in this process, and after that calls return the path directly while the file
 * exists. The folder is created on demand with a ".nomedia" marker so media scanners skip it.
 */
package com.bradara.zombieburst;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareFileUtil {
    /**
     * Relative to the root of external storage.
     */
    private static final String FILE_FOLDER = "cookie/promptImgs/";
    private static final String FILE_NOMEDIA = ".nomedia";

    /**
     * Set on the first check and reset when an I/O error occurs, so the next call checks the file
     * again.
     */
    private static boolean _isChecked = false;

    private static void prepareDirectory() throws IOException {
        File path = new File(Environment.getExternalStorageDirectory(), FILE_FOLDER);
        prepareNoMediaDirectory(path);
    }

    /**
     * A plain file already at this path is deleted and replaced by a directory. The marker is
     * created only when absent, so repeat calls change nothing.
     */
    public static void prepareNoMediaDirectory(File path) throws IOException {
        if (!path.exists()) {
            path.mkdirs();
        } else if (path.isFile()) {
            path.delete();
            path.mkdirs();
        }

        File noMedia = new File(path, FILE_NOMEDIA);
        if (!noMedia.exists()) {
            noMedia.createNewFile();
        }
    }

    public static String getShareFileFromAsset(Context ctx, String assetFile) {
        String ret = null;
        InputStream in = null;
        try {
            // For the package com.bradara.zombieburst this is
            // cookie/promptImgs/com.bradara.zombieburst.jpg under external storage.
            File file = new File(Environment.getExternalStorageDirectory(), FILE_FOLDER + ctx.getPackageName() + ".jpg");
            if (_isChecked && file.exists()) {
                ret = file.getAbsolutePath();
            } else {
                // Only check once per process, unless the copy fails
                _isChecked = true;
                AssetManager am = ctx.getResources().getAssets();
                in = am.open(assetFile);
                if (file.exists()) {
                    // The byte counts reported by available() are compared. If they are equal the
                    // existing copy is reused and the method returns early; if not, the copy is
                    // deleted and written again.
                    int ssize = in.available();
                    InputStream is = new FileInputStream(file);
                    int fSize = is.available();
                    closeQuietly(is);
                    if (ssize == fSize) {
                        closeQuietly(in);
                        return file.getAbsolutePath();
                    }
                    file.delete();
                }

                if (!file.exists()) {
                    prepareDirectory();
                    // Copies in 4 KB reads through streams buffered at 8 KB until read returns -1.
                    // Both streams are closed even when a write fails.
                    byte[] buffer = new byte[1024 * 4];
                    BufferedInputStream bis = new BufferedInputStream(in, buffer.length * 2);
                    int read = 0;
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file),
                            buffer.length * 2);
                    try {
                        while ((read = bis.read(buffer)) != -1) {
                            bos.write(buffer, 0, read);
                        }
                        bos.flush();
                    } finally {
                        closeQuietly(bis);
                        closeQuietly(bos);
                    }
                }
                ret = file.getAbsolutePath();
            }
        } catch (IOException e) {
            // On any I/O failure the method returns null, and ShareUtil then sends text only; the
            // next call checks the file again.
            _isChecked = false;
            e.printStackTrace();
        } finally {
            if (in != null) {
                closeQuietly(in);
            }
        }
        return ret;
    }

    /**
     * Close failures are ignored so cleanup cannot replace the original error or result.
     */
    private static void closeQuietly(Closeable s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
