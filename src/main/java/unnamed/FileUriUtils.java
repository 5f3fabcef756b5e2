/*
 * Turns a picked file's Uri into a path. A file Uri gives its path directly. Any other Uri is
 * looked up in the DATA column, and the result is null when there is no cursor or no row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 选中文件的路径
 */
public class FileUriUtils {

    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // Closed on every path that got a cursor.
            cursor.close();
        }
        return path;
    }
}
