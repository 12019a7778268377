package com.beldatix.dailly.horoscopes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.beldatix.dailly.horoscopes.activity.SplashScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splash() throws Exception {
        AppHost.start();
        SplashScreenActivity a = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BirthSelect.class.getName(), next.getComponent().getClassName());
        assertEquals("b", a.preferences.getString("testsub", null));
        BirthSelect b = Robolectric.buildActivity(BirthSelect.class, next).setup().get();
        b.findViewById(R.id.continue_btn).performClick();
        Intent d = shadowOf(b).getNextStartedActivity();
        com.beldatix.dailly.horoscopes.activity.HoroscopeDetailsActivity h = Robolectric.buildActivity(com.beldatix.dailly.horoscopes.activity.HoroscopeDetailsActivity.class, d).setup().get();
        try { AppHost.waitFor(() -> ((android.widget.TextView) h.findViewById(R.id.signText)).getText().length() > 0); } finally {
        System.out.println("TEXT " + ((android.widget.TextView) h.findViewById(R.id.signText)).getText() + " / " + ((android.widget.TextView) h.findViewById(R.id.fortime)).getText()); }
    }
}
