// Stand-in for Matisse 0.5.x (com.zhihu.matisse.Matisse): picks media through the system's picker
// (ACTION_GET_CONTENT) and turns its answer into file paths.
// Matisse.from(activity).choose(types, exclusive)...forResult(requestCode); then in
// onActivityResult Matisse.obtainPathResult(data).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** the application and the last pick's rules, read back by obtainPathResult */
    static Context sContext;
    static SelectionCreator sSelection;

    final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
        sContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** the types that may be picked; mediaTypeExclusive is Matisse's own grid rule and not used */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    /** the paths of the picked files, at most maxSelectable, without those a filter refuses */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // Picks past mMaxSelectable are dropped here, after the system picker has returned,
            // and refused files are dropped below with a toast. Matisse enforces both in its own
            // grid, so its result holds exactly what the user chose.
            if (sSelection != null && paths.size() >= sSelection.mMaxSelectable) {
                break;
            }
            IncapableCause cause = check(uri);
            if (cause != null) {
                Toast.makeText(sContext, cause.getMessage(), Toast.LENGTH_SHORT).show();
                continue;
            }
            String path = pathOf(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static IncapableCause check(Uri uri) {
        // With sSelection unset, as after the process was restarted during the pick, there is no
        // limit and no filter. Matisse's own result does not depend on such state.
        if (sSelection == null || sSelection.mFilters.isEmpty()) {
            return null;
        }
        Item item = itemOf(uri);
        for (Filter filter : sSelection.mFilters) {
            IncapableCause cause = filter.filter(sContext, item);
            if (cause != null) {
                return cause;
            }
        }
        return null;
    }

    private static Item itemOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            return new Item(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()),
                    new File(uri.getPath()).length());
        }
        ContentResolver resolver = sContext.getContentResolver();
        long size = 0;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                size = cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
            // no size column: counts as 0
        }
        return new Item(uri, resolver.getType(uri), size);
    }

    /** a file path for the uri: its own for file: URIs, the media store's, or a copy in the cache */
    private static String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = sContext.getContentResolver();
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // not a media store entry: copied below
        }
        // Files not in the media store are copied into cache/matisse under a time-prefixed name, a
        // copy Matisse never makes. Nothing here deletes these copies.
        File dir = new File(sContext.getCacheDir(), "matisse");
        File file = new File(dir, System.currentTimeMillis() + "_" + String.valueOf(uri.getLastPathSegment()).replaceAll("[^\\w.-]", "_"));
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
