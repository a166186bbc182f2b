// Stand-in for the support library's seek bar helper (its shortened built name): the tick mark, its tint and
// its drawing.
package a.b.g.g;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

public class A extends w {
    public final SeekBar d;
    /** The tick mark. */
    public Drawable e;
    public ColorStateList f;
    public PorterDuff.Mode g;
    /** Whether a tint and a tint mode were given. */
    public boolean h;
    public boolean i;

    public A(SeekBar seekBar) {
        super(seekBar);
        d = seekBar;
    }

    /** Applies the tick mark's tint where one was given. */
    public void a() {
        if (e != null && (h || i)) {
            e = e.mutate();
            if (h) {
                e.setTintList(f);
            }
            if (i) {
                e.setTintMode(g);
            }
            if (e.isStateful()) {
                e.setState(d.getDrawableState());
            }
        }
    }

    /** Draws the tick mark once per step from 0 to max, spread evenly between the paddings. */
    public void a(Canvas canvas) {
        int max = d.getMax();
        if (e == null || max <= 0) {
            return;
        }
        int halfWidth = Math.max(e.getIntrinsicWidth() / 2, 1);
        int halfHeight = Math.max(e.getIntrinsicHeight() / 2, 1);
        e.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
        float spacing = (d.getWidth() - d.getPaddingLeft() - d.getPaddingRight()) / (float) max;
        int saved = canvas.save();
        canvas.translate(d.getPaddingLeft(), d.getHeight() / 2f);
        for (int step = 0; step <= max; step++) {
            e.draw(canvas);
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saved);
    }
}
