package com.jalvotec.carbehalfservice.ui;

import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ServerRule;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsTheWelcomeAdThenOpensLogin() {
        String expected = null;
        for (State.Ad ad : server.stub().state().ads) {
            if (ad.ad_type_id == 3 && expected == null) expected = ad.title;
        }
        WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
        TextView title = activity.findViewById(R.id.txt_ad_title);
        String shown = expected;
        ServerRule.waitFor(() -> shown.equals(title.getText().toString()));

        ShadowLooper.idleMainLooper(WelcomeActivity.SHOW_MILLIS, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
