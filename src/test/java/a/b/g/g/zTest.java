package a.b.g.g;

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
public class zTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Lays the bar out on a 200 px track and draws it; returns how often its tick mark was drawn. */
    private static int drawTicks(z bar) {
        int[] draws = {0};
        if (bar.a_4.e != null) {
            bar.a_4.e = new DrawableWrapper(bar.a_4.e) {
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
        z bar = new z(context, attrs);
        Drawable tickMark = bar.a_4.e;
        assertEquals(context.getColorStateList(android.R.color.primary_text_dark), bar.a_4.f);
        bar.setPressed(true);
        assertTrue(StateSet.stateSetMatches(new int[] {android.R.attr.state_pressed}, tickMark.getState()));

        bar.setMax(4);
        assertEquals(5, drawTicks(bar));
    }

    @Test
    public void drawsNoTickMarkWhenNoneIsGiven() {
        z bar = new z(context, null);
        assertNull(bar.a_4.e);
        assertEquals(0, drawTicks(bar));
    }
}
