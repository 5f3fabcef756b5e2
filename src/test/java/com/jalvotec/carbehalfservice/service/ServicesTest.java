/*
 * Runs the app's background services under Robolectric against the stub server that ServerRule
 * holds. An activity is built so that it asks for a service, started() takes that request off the
 * application's start queue, and the service is then built from that same intent and run. Location
 * uploads are checked through the stub's location map, splash caching through realmHelper's stored
 * splashes and their files, and the keep-alive service through its foreground notification. Fake
 * coordinates travel in system properties and the home activity is kept in a field, so tearDown
 * can clear both after every test.
 */
package com.jalvotec.carbehalfservice.service;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.model.bean.Splash;
import com.jalvotec.carbehalfservice.ui.MainActivity;
import com.jalvotec.carbehalfservice.ui.WelcomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;

import stubserver.State;

import unnamed.AppPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location reporting, splash-ad caching and the keep-alive notice. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Set only by the tests that open the home screen; tearDown then drives it through pause, stop
     * and destroy so its registrations do not carry into the next test.
     */
    private ActivityController<MainActivity> home;

    @After
    public void tearDown() {
        if (home != null) {
            home.pause().stop().destroy();
        }
        // The coordinates are passed to the service through these properties; clearing them keeps
        // one test's position from reaching another test's service.
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
    }

    /** The next service of that class the app asked to start. */
    private Intent started(Class<?> service) {
        Application app = RuntimeEnvironment.getApplication();
        // Drains the started-service queue in order and drops starts of other classes; each call
        // consumes everything up to and including its match, so a second lookup only sees starts
        // made after that.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(service.getName())) {
                return intent;
            }
        }
        // Reached when the queue runs empty without a match, failing the test with the service's
        // simple name.
        throw new AssertionError(service.getSimpleName() + " not started");
    }

    @Test
    public void grantedLocationStartsTheUploadWhileLoggedIn() throws Exception {
        server.loginAs("13800000001");
        System.setProperty("amap.latitude", "23.1291");
        System.setProperty("amap.longitude", "113.2644");
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so the home screen's permission check
        // passes before it is built and it goes on to request LocationService.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // Built from the intent the home screen sent, so the service receives the same extras;
        // startCommand runs its start path after create.
        Robolectric.buildService(LocationService.class, started(LocationService.class)).create().startCommand(0, 1);
        // The upload finishes off the main thread, so the stub's map is polled until it holds the
        // key this user's location is stored under.
        ServerRule.waitFor(() -> server.stub().state().locations.containsKey("2:1001"));
        // Index 0 of the stored pair is compared with the latitude set above, 23.1291, within
        // 0.01.
        assertEquals(23.1291, server.stub().state().locations.get("2:1001")[0], 0.01);
    }

    @Test
    public void noUploadWithoutAToken() throws InterruptedException {
        System.setProperty("amap.latitude", "23.1291");
        System.setProperty("amap.longitude", "113.2644");
        AppPrefs.setUserId("1001");
        // A known user id but an empty token: the service is created and must send nothing.
        AppPrefs.setToken("");
        Robolectric.buildService(LocationService.class).create();
        // Ten rounds of idling the main looper plus a 50 ms sleep give about half a second for any
        // upload to appear before its absence is asserted.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(server.stub().state().locations.containsKey("2:1001"));
    }

    @Test
    public void splashAdsAreSavedAndRecorded() {
        // a picture stored without a folder is saved too
        for (State.Ad ad : server.stub().state().ads) ad.img_path = ad.img_path.replace("ad/welcome2", "welcome2");
        // Opening the welcome screen is what makes the app request SplashDownLoadService, which
        // started() then finds.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Robolectric.buildService(SplashDownLoadService.class, started(SplashDownLoadService.class)).create();
        // The download is asynchronous; the wait ends only once two splashes are stored.
        ServerRule.waitFor(() -> App.getAppComponent().realmHelper().querySplashes().size() == 2);
        List<Splash> splashes = App.getAppComponent().realmHelper().querySplashes();
        for (Splash splash : splashes) {
            // Every stored splash must point at a non-empty file, so a record saved without its
            // picture fails here.
            assertTrue(new File(splash.mSavePath).length() > 0);
        }
    }

    @Test
    public void theHomeScreenKeepsTheForegroundNotice() {
        server.loginAs("13800000001");
        // the silent loop needs media info under Robolectric
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // get() returns the service instance so that its shadow can report the notification it put
        // in the foreground.
        BackGroundService service = Robolectric.buildService(BackGroundService.class, started(BackGroundService.class)).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals("车代表正在运行", shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText().toString());
    }
}
