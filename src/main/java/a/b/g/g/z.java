package a.b.g.g;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.SeekBar;

/**
 * A seek bar whose constructor reads progress, thumb and tick mark attributes from seekBarStyle,
 * then keeps the tick mark's state, jump and drawing in step with the view.
 */
public class z extends SeekBar {
    public final A a_4 = new A(this);

    public z(Context context, AttributeSet attrs) {
        super(context, attrs, a.b.g.b.a_2.seekBarStyle);
        int defStyleAttr = a.b.g.b.a_2.seekBarStyle;
        A helper = this.a_4;

        // Progress drawables, tiled for the progress bar
        ib progressAttrs = ib.a(helper.b.getContext(), attrs, w.a_4, defStyleAttr, 0);
        Drawable indeterminate = progressAttrs.c(0);
        if (indeterminate != null) {
            ProgressBar progressBar = helper.b;
            // An animated indeterminate drawable is rebuilt frame by frame. Each frame goes
            // through helper.a with true, and the copy keeps the source's one-shot flag and
            // per-frame durations.
            if (indeterminate instanceof AnimationDrawable) {
                AnimationDrawable source = (AnimationDrawable) indeterminate;
                int frameCount = source.getNumberOfFrames();
                AnimationDrawable tiled = new AnimationDrawable();
                tiled.setOneShot(source.isOneShot());
                for (int i = 0; i < frameCount; i++) {
                    Drawable frame = helper.a(source.getFrame(i), true);
                    // 10000 is the top of the Drawable level range, so each frame shows at full
                    // level.
                    frame.setLevel(10000);
                    tiled.addFrame(frame, source.getDuration(i));
                }
                tiled.setLevel(10000);
                indeterminate = tiled;
            }
            progressBar.setIndeterminateDrawable(indeterminate);
        }
        Drawable progress = progressAttrs.c(1);
        if (progress != null) {
            helper.b.setProgressDrawable(helper.a(progress, false));
        }
        // Every read from progressAttrs must happen before this recycle.
        progressAttrs.b.recycle();

        // Thumb and tick mark attributes
        ib seekBarAttrs = ib.a(helper.d.getContext(), attrs, a.b.g.b.j.AppCompatSeekBar, defStyleAttr, 0);
        Drawable thumb = seekBarAttrs.c(a.b.g.b.j.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            helper.d.setThumb(thumb);
        }
        Drawable tickMark = seekBarAttrs.b(a.b.g.b.j.AppCompatSeekBar_tickMark);
        // The old tick mark's callback is cleared so it stops invalidating this view once it is
        // replaced.
        Drawable oldTickMark = helper.e;
        if (oldTickMark != null) {
            oldTickMark.setCallback(null);
        }
        helper.e = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(helper.d);
            a.b.c.a.b_2.a(tickMark, a.b.f.h.q.j(helper.d));
            if (tickMark.isStateful()) {
                // A stateful tick mark starts with the view's current drawable state, not its
                // default.
                tickMark.setState(helper.d.getDrawableState());
            }
            helper.a();
        }
        helper.d.invalidate();
        // Tint mode and tint are applied only when the attribute is present; the i and h flags
        // record which ones were given.
        if (seekBarAttrs.f(a.b.g.b.j.AppCompatSeekBar_tickMarkTintMode)) {
            helper.g = ba.a(seekBarAttrs.d(a.b.g.b.j.AppCompatSeekBar_tickMarkTintMode, -1), helper.g);
            helper.i = true;
        }
        if (seekBarAttrs.f(a.b.g.b.j.AppCompatSeekBar_tickMarkTint)) {
            helper.f = seekBarAttrs.a(a.b.g.b.j.AppCompatSeekBar_tickMarkTint);
            helper.h = true;
        }
        seekBarAttrs.b.recycle();
        helper.a();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        A helper = this.a_4;
        Drawable tickMark = helper.e;
        // setState returns true only when the change alters the drawable, so the view redraws only
        // then.
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(helper.d.getDrawableState())) {
            helper.d.invalidateDrawable(tickMark);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable tickMark = a_4.e;
        if (tickMark != null) {
            tickMark.jumpToCurrentState();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after the standard seek bar drawing, so anything it paints lands on top.
        a_4.a(canvas);
    }
}
