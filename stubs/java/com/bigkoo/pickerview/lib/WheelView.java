// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.lib.WheelView): only its divider type
// is named by the app; the wheels here are android.widget.NumberPicker, whose dividers span the
// wheel (FILL).
package com.bigkoo.pickerview.lib;

public final class WheelView {

    public enum DividerType {
        /**
         * Only FILL exists here; the library also offers WRAP.
         */
        FILL
    }

    private WheelView() {
    }
}
