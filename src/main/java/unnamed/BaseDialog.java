/*
 * A Dialog tied to an Activity, used as the app's dialog base.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Base of the app's own dialogs.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Activity context) {
        super(context);
    }
}
