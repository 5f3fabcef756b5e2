/*
 * Helpers the order tests share to start screens and read their views under Robolectric. A screen
 * is started from host() through its own start method; next() then takes the recorded intent from
 * the application and builds the activity from it, so the screen only exists after next(). Reads
 * go through text(), shown() and row(), and each wait uses ServerRule.waitFor, because content
 * arrives from the server after the screen is shown.
 */
package com.jalvotec.carbehalfservice.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.ServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the order screens the way the app does and reaches into what they show.
 */
final class Screens {

    private Screens() {
    }

    /** A plain screen to call the order screens' start methods from. */
    static Activity host() {
        // Builds and sets up a new blank activity on every call. Robolectric records the starts
        // made from it instead of running them, so next() has to pick them up.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen the app started last, created and shown. */
    static <T extends Activity> T next(Class<T> type) {
        // Waits until a start is recorded, then consumes that intent. If the start is for another
        // class, the assertion fails rather than skipping it, so starts must be read in the order
        // they were made.
        ServerRule.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() creates, starts, resumes and shows the activity. It is given the recorded
        // intent, so the screen sees its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows text containing part. */
    static void waitForText(Activity screen, int id, String part) {
        // Matches a substring and rereads the view on every poll, so text set later by a server
        // answer is found.
        ServerRule.waitFor(() -> text(screen, id).contains(part));
    }

    /** Every text the view shows, itself and below (lists laid out first). */
    static String shown(View view) {
        if (view instanceof RecyclerView) {
            // A RecyclerView binds rows only after layout, so it is measured and laid out at a
            // fixed 1080 × 4000 before its children are read. Rows that fall below that height may
            // be missing.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 4000);
        }
        StringBuilder texts = new StringBuilder();
        // A TextView adds its text and a newline, then the children are walked depth first. A view
        // that is neither a TextView nor a ViewGroup adds nothing.
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The list's row at position, once it is laid out. */
    static View row(RecyclerView list, int position) {
        // Lays the list out again on every poll, so a row appears once the adapter has its data. A
        // position that never exists keeps polling for as long as ServerRule.waitFor allows.
        ServerRule.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view with that id in the list's row at position. */
    static View inRow(RecyclerView list, int position, int id) {
        // findViewById gives null when the row has no view with that id.
        return row(list, position).findViewById(id);
    }
}
