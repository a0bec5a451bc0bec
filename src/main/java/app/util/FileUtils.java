package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * File paths and names.
 */
public class FileUtils {

    /**
     * The extension after the last dot of the name, e.g. "jpg" for "/a/b.jpg", or the default when
     * the name has none.
     */
    public static String getFileExtension(String path, String defaultExtension) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/') || dot == path.length() - 1) {
            return defaultExtension;
        }
        return path.substring(dot + 1);
    }

    /**
     * The app's picture directory on shared storage, or its private files directory without one.
     */
    public static String getStorageDirectory(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /**
     * The file path behind a picked content Uri (the media store's data column), or the path of a
     * file Uri.
     */
    public static String getDataColumnPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
