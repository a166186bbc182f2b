/*
 * Robolectric tests that build AppCompatSeekBar from attribute sets and count tick mark draws.
 * drawTicks swaps the helper's tick mark for a wrapper that counts draw calls, lays the bar out
 * and draws it once. One test expects a tinted tick mark that follows the bar's state and is drawn
 * once per step; the other expects none when the attribute is absent.
 */
package android.support.v7.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.util.AttributeSet;
import android.util.StateSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCompatSeekBarTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Lays the bar out on a 200 px track and draws it; returns how often its tick mark was drawn. */
    private static int drawTicks(AppCompatSeekBar bar) {
        // A one-element array lets the anonymous wrapper increment a count that the method can
        // return.
        int[] draws = {0};
        if (bar.mAppCompatSeekBarHelper.mTickMark != null) {
            // The wrapper only counts and draws nothing, so a plain Canvas with no bitmap is
            // enough.
            bar.mAppCompatSeekBarHelper.mTickMark = new DrawableWrapper(bar.mAppCompatSeekBarHelper.mTickMark) {
                @Override
                public void draw(Canvas canvas) {
                    draws[0]++;
                }
            };
        }
        bar.setTickMark(null); // the platform's own tick marks, which it reads from the same attribute
        bar.layout(0, 0, 200, 40);
        bar.draw(new Canvas());
        return draws[0];
    }

    @Test
    public void drawsTheTintedTickMarkOncePerStepInTheBarsState() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.thumb, "@android:drawable/ic_media_play")
                .addAttribute(android.R.attr.tickMark, "@android:drawable/ic_media_pause")
                .addAttribute(android.R.attr.tickMarkTint, "@android:color/primary_text_dark")
                .build();
        AppCompatSeekBar bar = new AppCompatSeekBar(context, attrs);
        Drawable tickMark = bar.mAppCompatSeekBarHelper.mTickMark;
        assertEquals(context.getColorStateList(android.R.color.primary_text_dark), bar.mAppCompatSeekBarHelper.mTickMarkTintList);
        bar.setPressed(true);
        // Pressing runs drawableStateChanged, which passes the pressed state on to the stateful
        // tick mark.
        assertTrue(StateSet.stateSetMatches(new int[] {android.R.attr.state_pressed}, tickMark.getState()));

        bar.setMax(4);
        // A max of 4 gives steps 0 to 4, so 5 tick marks.
        assertEquals(5, drawTicks(bar));
    }

    @Test
    public void drawsNoTickMarkWhenNoneIsGiven() {
        AppCompatSeekBar bar = new AppCompatSeekBar(context, null);
        // With null attributes no tick mark is read, so drawTicks wraps nothing and counts 0.
        assertNull(bar.mAppCompatSeekBarHelper.mTickMark);
        assertEquals(0, drawTicks(bar));
    }
}
