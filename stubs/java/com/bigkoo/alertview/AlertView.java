// Stand-in for bigkoo AlertView 1.0.x (com.bigkoo.alertview.AlertView): a dialog listing the
// destructive and then the other buttons, with a cancel button. The listener gets the chosen
// button's position in that list, or -1 for cancel.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style {
        ActionSheet
    }

    private static final int CANCELPOSITION = -1;

    private final AlertDialog mDialog;

    /**
     * The style argument is ignored, so every AlertView is a plain platform list dialog.
     * Destructive buttons are not coloured apart as in bigkoo's AlertView.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        List<String> buttons = new ArrayList<>();
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null || msg != null) {
            // Title and message are joined into one dialog title, where bigkoo shows them as
            // separate texts.
            builder.setTitle(title == null ? msg : msg == null ? title : title + "\n" + msg);
        }
        builder.setItems(buttons.toArray(new String[0]), (dialog, which) -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, which);
            }
        });
        if (cancel != null) {
            builder.setNegativeButton(cancel, (dialog, which) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(this, CANCELPOSITION);
                }
            });
        }
        mDialog = builder.create();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
