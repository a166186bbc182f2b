/*
 * Builds a SeekBar whose drawables come from styled attributes and keeps an extra tick mark
 * drawable in step with it. The constructor reads two attribute sets in turn, recycling each after
 * its reads: first the progress drawables through the helper's tileify, then the thumb, tick mark
 * and tick mark tint. The tick mark lives in the shared helper's mTickMark. drawableStateChanged,
 * jumpDrawablesToCurrentState and onDraw each pass the call on to it after the superclass has done
 * its own work.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.appcompat.R;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.SeekBar;

/**
 * A seek bar whose constructor reads progress, thumb and tick mark attributes from seekBarStyle,
 * then keeps the tick mark's state, jump and drawing in step with the view.
 */
public class AppCompatSeekBar extends SeekBar {
    /**
     * Field initializers run after the super constructor returns, so the helper exists before the
     * constructor body reads attributes into it.
     */
    public final AppCompatSeekBarHelper mAppCompatSeekBarHelper = new AppCompatSeekBarHelper(this);

    public AppCompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
        // The style attribute given to super is reused as the default style for both attribute
        // reads below.
        int defStyleAttr = R.attr.seekBarStyle;
        AppCompatSeekBarHelper helper = this.mAppCompatSeekBarHelper;

        // Progress drawables, tiled for the progress bar
        TintTypedArray progressAttrs = TintTypedArray.obtainStyledAttributes(helper.mProgressBar.getContext(), attrs, AppCompatProgressBarHelper.TINT_ATTRS, defStyleAttr, 0);
        // Index 0 of TINT_ATTRS is taken as the indeterminate drawable and index 1 as the progress
        // drawable. A null result leaves the bar's current drawable in place.
        Drawable indeterminate = progressAttrs.getDrawableIfKnown(0);
        if (indeterminate != null) {
            ProgressBar progressBar = helper.mProgressBar;
            // An animated indeterminate drawable is rebuilt frame by frame. Each frame goes
            // through helper.tileify with true, and the copy keeps the source's one-shot flag and
            // per-frame durations.
            if (indeterminate instanceof AnimationDrawable) {
                AnimationDrawable source = (AnimationDrawable) indeterminate;
                int frameCount = source.getNumberOfFrames();
                AnimationDrawable tiled = new AnimationDrawable();
                tiled.setOneShot(source.isOneShot());
                for (int i = 0; i < frameCount; i++) {
                    Drawable frame = helper.tileify(source.getFrame(i), true);
                    // 10000 is the top of the Drawable level range, so each frame shows at full
                    // level.
                    frame.setLevel(10000);
                    tiled.addFrame(frame, source.getDuration(i));
                }
                // The wrapping AnimationDrawable gets the same full level as its frames.
                tiled.setLevel(10000);
                indeterminate = tiled;
            }
            progressBar.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = progressAttrs.getDrawableIfKnown(1);
        if (progress != null) {
            // Unlike the indeterminate frames, the progress drawable is tileified with false.
            helper.mProgressBar.setProgressDrawable(helper.tileify(progress, false));
        }
        // Every read from progressAttrs must happen before this recycle.
        progressAttrs.mWrapped.recycle();

        // Thumb and tick mark attributes
        TintTypedArray seekBarAttrs = TintTypedArray.obtainStyledAttributes(helper.mSeekBar.getContext(), attrs, R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        // A missing thumb attribute leaves whatever thumb the super constructor set.
        Drawable thumb = seekBarAttrs.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            helper.mSeekBar.setThumb(thumb);
        }
        // getDrawable yields null for an absent attribute, so the steps below clear the tick mark
        // rather than skip it.
        Drawable tickMark = seekBarAttrs.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
        // The old tick mark's callback is cleared so it stops invalidating this view once it is
        // replaced.
        Drawable oldTickMark = helper.mTickMark;
        if (oldTickMark != null) {
            oldTickMark.setCallback(null);
        }
        helper.mTickMark = tickMark;
        if (tickMark != null) {
            // With the seek bar as its callback, the tick mark's invalidations redraw the view.
            // Its layout direction follows the view's, so right-to-left layouts match.
            tickMark.setCallback(helper.mSeekBar);
            DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(helper.mSeekBar));
            if (tickMark.isStateful()) {
                // A stateful tick mark starts with the view's current drawable state, not its
                // default.
                tickMark.setState(helper.mSeekBar.getDrawableState());
            }
            // Tint is applied now with whatever tint fields the helper already holds, and again
            // once the tint attributes are read.
            helper.applyTickMarkTint();
        }
        // Redraws whether a tick mark was set or cleared.
        helper.mSeekBar.invalidate();
        // Tint mode and tint are applied only when the attribute is present; the
        // mHasTickMarkTintMode and mHasTickMarkTint flags record which ones were given.
        if (seekBarAttrs.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            // getInt falls back to -1 when no value can be read, and parseTintMode is given the
            // current mode as its fallback.
            helper.mTickMarkTintMode = DrawableUtils.parseTintMode(seekBarAttrs.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), helper.mTickMarkTintMode);
            helper.mHasTickMarkTintMode = true;
        }
        if (seekBarAttrs.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            helper.mTickMarkTintList = seekBarAttrs.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            helper.mHasTickMarkTint = true;
        }
        seekBarAttrs.mWrapped.recycle();
        // This second call applies the tint list and mode just read to the tick mark set above.
        helper.applyTickMarkTint();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        AppCompatSeekBarHelper helper = this.mAppCompatSeekBarHelper;
        Drawable tickMark = helper.mTickMark;
        // setState returns true only when the change alters the drawable, so the view redraws only
        // then.
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(helper.mSeekBar.getDrawableState())) {
            // Only the tick mark's area is invalidated.
            helper.mSeekBar.invalidateDrawable(tickMark);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable tickMark = mAppCompatSeekBarHelper.mTickMark;
        if (tickMark != null) {
            // Ends any running state transition on the tick mark so it shows its final state at
            // once, as the superclass does for its own drawables.
            tickMark.jumpToCurrentState();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after the standard seek bar drawing, so anything it paints lands on top.
        mAppCompatSeekBarHelper.drawTickMarks(canvas);
    }
}
