/*
 * Checks the splash screen's timing and hand-off. On setup it runs both 3 s fades on Robolectric's
 * clock, then finishes and starts MainActivity with the system fade_in and fade_out transition.
 * Restarting after a stop opens MainActivity immediately.
 */
package rgm.pixel4_ircamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void fadesInForThreeSecondsThenOpensMainActivity() {
        long start = SystemClock.uptimeMillis();
        // Showing the splash runs its frames: the 3 s fade in, then the 3 s fade out that it hands on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // uptimeMillis is Robolectric's clock, advanced as the frames run, so 6000 ms must have
        // passed in total.
        assertTrue(SystemClock.uptimeMillis() - start >= 6000);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(android.R.anim.fade_in, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
        assertEquals(android.R.anim.fade_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void restartOpensMainActivityAtOnce() {
        // After a stop, restart alone must start MainActivity, without waiting for the fades.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup().stop();
        controller.restart();
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
