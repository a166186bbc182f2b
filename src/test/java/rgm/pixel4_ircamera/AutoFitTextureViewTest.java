/*
 * Checks how AutoFitTextureView measures itself. With no ratio set, it keeps the full 1080x2000 it
 * is offered. After setAspectRatio(3, 4), it keeps the 1080 width and sets the height to 1080 * 4
 * / 3 = 1440. A negative size is refused with IllegalArgumentException.
 */
package rgm.pixel4_ircamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoFitTextureViewTest {
    @Test
    public void measuresToTheRatioItIsGiven() {
        AutoFitTextureView view = new AutoFitTextureView(RuntimeEnvironment.getApplication());
        int width = MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY);
        view.measure(width, height);
        assertEquals(2000, view.getMeasuredHeight());

        view.setAspectRatio(3, 4);
        view.measure(width, height);
        assertEquals(1080, view.getMeasuredWidth());
        assertEquals(1440, view.getMeasuredHeight());

        assertThrows(IllegalArgumentException.class, () -> view.setAspectRatio(-3, 4));
    }
}
