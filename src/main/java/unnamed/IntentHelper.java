/*
 * Builds a view Intent for a local file, with a MIME type taken from its extension. From Android 7
 * on it uses a FileProvider content Uri, and before that a file Uri.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 打开本地文件的 Intent (type by the file's extension).
 */
public class IntentHelper {

    public static Intent getOpenFileIntent(Context context, String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7, handing a file Uri to another app throws FileUriExposedException, so
            // a content Uri is used. The authority must match the FileProvider's.
            uri = FileProvider.getUriForFile(context, "com.jalvotec.carbehalfservice.fileprovider", file);
            // Gives the viewing app read access to that content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        return intent;
    }
}
