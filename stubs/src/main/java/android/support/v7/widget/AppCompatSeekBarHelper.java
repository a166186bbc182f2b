// Stand-in for the support library's AppCompatSeekBarHelper: the tick mark, its tint and its drawing.
package android.support.v7.widget;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

public class AppCompatSeekBarHelper extends AppCompatProgressBarHelper {
    public final SeekBar mSeekBar;
    /** The tick mark. */
    public Drawable mTickMark;
    public ColorStateList mTickMarkTintList;
    public PorterDuff.Mode mTickMarkTintMode;
    /** Whether a tint and a tint mode were given. */
    public boolean mHasTickMarkTint;
    public boolean mHasTickMarkTintMode;

    public AppCompatSeekBarHelper(SeekBar seekBar) {
        super(seekBar);
        mSeekBar = seekBar;
    }

    /** Applies the tick mark's tint where one was given. */
    public void applyTickMarkTint() {
        if (mTickMark != null && (mHasTickMarkTint || mHasTickMarkTintMode)) {
            mTickMark = mTickMark.mutate();
            if (mHasTickMarkTint) {
                mTickMark.setTintList(mTickMarkTintList);
            }
            if (mHasTickMarkTintMode) {
                mTickMark.setTintMode(mTickMarkTintMode);
            }
            if (mTickMark.isStateful()) {
                mTickMark.setState(mSeekBar.getDrawableState());
            }
        }
    }

    /** Draws the tick mark once per step from 0 to max, spread evenly between the paddings. */
    public void drawTickMarks(Canvas canvas) {
        int max = mSeekBar.getMax();
        // With max 1 this still draws two ticks; the support library draws none unless max exceeds
        // 1.
        if (mTickMark == null || max <= 0) {
            return;
        }
        // A width of 0 or 1 gives half-width 1 here; the support library gives 0.
        int halfWidth = Math.max(mTickMark.getIntrinsicWidth() / 2, 1);
        int halfHeight = Math.max(mTickMark.getIntrinsicHeight() / 2, 1);
        mTickMark.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
        float spacing = (mSeekBar.getWidth() - mSeekBar.getPaddingLeft() - mSeekBar.getPaddingRight()) / (float) max;
        int saved = canvas.save();
        canvas.translate(mSeekBar.getPaddingLeft(), mSeekBar.getHeight() / 2f);
        for (int step = 0; step <= max; step++) {
            mTickMark.draw(canvas);
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saved);
    }
}
