package com.jalvotec.carbehalfservice.ui.my;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

import unnamed.DebouncedClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * A tap as the user makes it. The bindings' debounced listeners take one tap until the main looper
 * runs again; a test that ended right after a tap leaves that looper (and so the shared flag)
 * behind, so the flag is set again first.
 */
final class Taps {
    static void tap(View view) {
        try {
            Field enabled = DebouncedClickListener.class.getDeclaredField("clickEnabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
