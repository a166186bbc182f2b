// Stand-in for the support library's progress bar helper (its shortened built name), written from its callers.
package a.b.g.g;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ProgressBar;

public class w {
    /** The indeterminate and progress drawable attributes. */
    public static final int[] a_4 = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    public final ProgressBar b;

    public w(ProgressBar progressBar) {
        b = progressBar;
    }

    /** Repeats a bitmap along the track; clipped, it shows as far as the drawable's level. */
    public Drawable a(Drawable drawable, boolean clip) {
        if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        }
        BitmapDrawable tiled = new BitmapDrawable(b.getResources(), ((BitmapDrawable) drawable).getBitmap());
        tiled.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        return clip ? new ClipDrawable(tiled, Gravity.LEFT, ClipDrawable.HORIZONTAL) : tiled;
    }
}
