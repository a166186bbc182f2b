/*
 * Checks how MainActivity hosts CameraFragment across its lifecycle. Each resume commits a new
 * fragment into the container, replacing the earlier one, and pause clears the fragment's
 * background handler. A resume after the state has been saved fails, because the commit is refused
 * then.
 */
package rgm.pixel4_ircamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.camera.CameraFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void everyResumeCommitsACameraFragmentIntoTheContainer() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        CameraFragment fragment = StartApp.fragmentOf(main);
        ViewGroup container = main.findViewById(R.id.container);
        assertEquals(1, container.getChildCount());
        assertNotNull(container.findViewById(R.id.texture));
        assertSame(main, fragment.getActivity());
        // The background handler exists only while the fragment is resumed; pause clears it.
        assertNotNull(CameraFragment.getBackgroundHandler(fragment));

        controller.pause();
        assertNull(CameraFragment.getBackgroundHandler(fragment));

        controller.resume();
        // The replacing commit is posted to the main looper, so the looper is idled before the new
        // fragment is looked up.
        shadowOf(getMainLooper()).idle();
        assertNotSame(fragment, StartApp.fragmentOf(main));
        // The earlier fragment left with the replace, so it no longer runs.
        assertNull(CameraFragment.getBackgroundHandler(fragment));
        // Still one child: the new fragment's view replaced the old one instead of being added
        // next to it.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.container)).getChildCount());
    }

    @Test
    public void commitAfterTheStateWasSavedThrows() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().saveInstanceState(new Bundle());
        // Resuming after saveInstanceState commits a transaction while the state is saved, which
        // throws IllegalStateException.
        assertThrows(IllegalStateException.class, controller::resume);
    }
}
