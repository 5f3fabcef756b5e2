/*
 * Checks the welcome screen's ad under Robolectric: which type-3 ad from the stub server it shows,
 * what a tap on the picture starts, and the timer that opens login after SHOW_MILLIS.
 * cacheSplashesOpening runs SplashDownLoadService so that splashes with a chosen click url are
 * stored, which lets the tests tell the online ad's page apart from the cached one. The second
 * test stops the stub, so the picture and page can only come from the cache.
 */
package com.jalvotec.carbehalfservice.ui;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.model.bean.Splash;
import com.jalvotec.carbehalfservice.service.SplashDownLoadService;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;
import com.jalvotec.carbehalfservice.view.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsTheWelcomeAdThenOpensLogin() {
        // The first type-3 ad in the stub's list is the one expected on screen; the null check
        // ignores any later ones.
        String expected = null;
        for (State.Ad ad : server.stub().state().ads) {
            if (ad.ad_type_id == 3 && expected == null) expected = ad.title;
        }
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        TextView title = activity.findViewById(R.id.txt_ad_title);
        // An effectively final copy, so that the lambdas below can use it.
        String shown = expected;
        ServerRule.waitFor(() -> shown.equals(title.getText().toString()));
        // its picture comes from the backend through the app's client
        ImageView picture = activity.findViewById(R.id.img_ad);
        ServerRule.waitFor(() -> picture.getDrawable() != null);
        // the seed's welcome ads have no page: a tap does nothing and the timer goes on
        ServerRule.tap(picture);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Moving the main looper forward by SHOW_MILLIS fires the display timer, which must start
        // LoginActivity.
        ShadowLooper.idleMainLooper(WelcomeActivity.SHOW_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // with splashes cached under other pages, a tap on the online ad opens the online ad's page
        cacheSplashesOpening("http://www.carbehalf.example/cached");
        String page = "http://www.carbehalf.example/hq/anon/uiInit.do?reqCode=cPromotionEmbeUI";
        // Only the ad already shown gets the new page, so the online ad and the cached splashes
        // now point at different urls.
        for (State.Ad ad : server.stub().state().ads) {
            if (ad.ad_type_id == 3 && ad.title.equals(expected)) ad.url = page;
        }
        // A fresh activity over the same stub and the cache just written.
        WelcomeActivity again = Robolectric.setupActivity(WelcomeActivity.class);
        TextView againTitle = again.findViewById(R.id.txt_ad_title);
        ServerRule.waitFor(() -> shown.equals(againTitle.getText().toString()));
        ServerRule.tap(again.findViewById(R.id.img_ad));
        // the most recent start comes back first: the page, on top of the login screen started before it
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // mUrl must be the online ad's page and not the one the cache holds.
        assertEquals(page, next.getStringExtra("mUrl"));
        assertEquals(expected, next.getStringExtra("mTitle"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCachedSplashShowsWithTheBackendDownAndATapOpensItsPage() {
        String page = "http://www.carbehalf.example/hq/anon/uiInit.do?reqCode=cPromotionEmbeUI";
        cacheSplashesOpening(page);
        // With the stub stopped, the picture can only come from the cached splash file.
        server.stub().stop();

        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        ImageView picture = activity.findViewById(R.id.img_ad);
        ServerRule.waitFor(() -> picture.getDrawable() != null);
        ServerRule.tap(picture);
        // the most recent start comes back first: the page, on top of the login screen started before it
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("mUrl"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the pending timer opens nothing more
        ShadowLooper.idleMainLooper(WelcomeActivity.SHOW_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Gives the welcome ads this page and waits until SplashDownLoadService has cached them with it. */
    private void cacheSplashesOpening(String page) {
        // Every type-3 ad gets the page before the service runs, so the stored mClickUrl reflects
        // it.
        for (State.Ad ad : server.stub().state().ads) {
            if (ad.ad_type_id == 3) ad.url = page;
        }
        Robolectric.buildService(SplashDownLoadService.class).create();
        ServerRule.waitFor(() -> {
            List<Splash> splashes = App.getAppComponent().realmHelper().querySplashes();
            // Requiring two splashes and a first one whose click url equals this page means the
            // wait ends only after this call's download, not on an older cache.
            return splashes.size() == 2 && page.equals(splashes.get(0).mClickUrl);
        });
    }
}
