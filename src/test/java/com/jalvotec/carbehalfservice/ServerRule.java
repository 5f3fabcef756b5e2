/*
 * A JUnit rule that gives each test its own stub server, plus helpers for driving Robolectric
 * screens against it. before starts the server and sets the system property named by
 * HttpModule.SERVER_PROPERTY to its address; after drains the main looper, clears the property and
 * stops the server. loginAs writes a seeded user's details into AppPrefs so screens start logged
 * in, and the static helpers tap views, pump the main looper until a condition holds, and check
 * paging.
 */
package com.jalvotec.carbehalfservice;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import com.jalvotec.carbehalfservice.di.module.HttpModule;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.rules.ExternalResource;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;
import unnamed.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in on a free port for one test and points the app at it.
 */
public class ServerRule extends ExternalResource {

    private StubServer mStub;

    @Override
    protected void before() {
        // Port 0 lets the server take any free port, read back through port().
        mStub = StubServer.start(0);
        // The property carries this run's address under HttpModule's key.
        System.setProperty(HttpModule.SERVER_PROPERTY, "http://127.0.0.1:" + mStub.port());
    }

    @Override
    protected void after() {
        // The bindings' debounced clicks are let through again on the main looper's next turn.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared before the server stops, so no later test finds a stopped server's address.
        System.clearProperty(HttpModule.SERVER_PROPERTY);
        mStub.stop();
    }

    public StubServer stub() {
        return mStub;
    }

    /** Stores a seeded user as the login screen does after a successful login. */
    public State.User loginAs(String phone) {
        // Matches on moblie_no across the seeded users; the first match wins.
        for (State.User user : mStub.state().users) {
            if (phone.equals(user.moblie_no)) {
                AppPrefs.setUserId(String.valueOf(user.id));
                AppPrefs.setToken(user.token);
                AppPrefs.setUserPhone(user.moblie_no);
                AppPrefs.setLevel(user.level);
                AppPrefs.setWorkStatus(user.is_working);
                return user;
            }
        }
        // An unknown phone fails the test at once instead of letting it run logged out.
        throw new IllegalArgumentException("no seeded user " + phone);
    }

    /** A tap as the user makes it, then the main looper's turn. */
    public static void tap(View view) {
        view.performClick();
        // Idling runs the work the click posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive from the io threads). */
    public static void waitFor(BooleanSupplier condition) {
        // A 10-second deadline; fail throws an AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives io threads time to deliver answers between looper turns; an
                // interrupt is kept as the thread's flag and the loop goes on.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Load-more on a list that holds a full first page brings the rest of the rows, none of them twice. */
    public static void nextPageRepeatsNoRow(RecyclerView list, SmartRefreshLayout refresh, int total) {
        // autoLoadmore is retried until it reports that loading started.
        waitFor(refresh::autoLoadmore);
        waitFor(() -> list.getAdapter().getItemCount() >= total);
        Set<String> rows = new HashSet<>();
        // Each row becomes its Gson JSON so equal rows collapse in the set: 20 rows with one
        // repeated leave 19.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) rows.add(new Gson().toJson(row));
        assertEquals(total, list.getAdapter().getItemCount());
        // The count check rules out extra rows; this one rules out a row that came twice in place
        // of a missing one.
        assertEquals(total, rows.size());
    }
}
