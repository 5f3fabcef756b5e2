/*
 * Shows one image in a dialog, scaled to fit inside while keeping its proportions; the caller
 * loads the picture through getImageView, and a tap on it dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 查看大图: one image filling the dialog; a tap closes it.
 */
public class RxDialogScaleView extends Dialog {

    private final ImageView mImageView;

    public RxDialogScaleView(Context context) {
        super(context);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // MATCH_PARENT makes the image, and so its tap area, fill the whole dialog.
        setContentView(mImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
