// Stand-in for Matisse 0.5.x (com.zhihu.matisse.ui.MatisseActivity): instead of Matisse's grid it
// opens the system picker and answers with the picks the filters take, as file: URIs. A refused
// pick shows the filter's message; when none is taken the answer is RESULT_CANCELED, as the
// library never hands back a refused item.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

public class MatisseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult((Intent) getIntent().getParcelableExtra(Intent.EXTRA_INTENT), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<String> paths = resultCode == RESULT_OK && data != null ? Matisse.obtainPathResult(data) : null;
        if (paths == null || paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ClipData clip = ClipData.newRawUri(null, Uri.fromFile(new File(paths.get(0))));
            for (int i = 1; i < paths.size(); i++) {
                clip.addItem(new ClipData.Item(Uri.fromFile(new File(paths.get(i)))));
            }
            Intent picked = new Intent();
            picked.setClipData(clip);
            setResult(RESULT_OK, picked);
        }
        finish();
    }
}
