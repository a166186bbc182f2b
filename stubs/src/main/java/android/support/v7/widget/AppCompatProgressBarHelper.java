// Stand-in for the support library's AppCompatProgressBarHelper, written from its callers.
package android.support.v7.widget;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ProgressBar;

public class AppCompatProgressBarHelper {
    /** The indeterminate and progress drawable attributes. */
    public static final int[] TINT_ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    public final ProgressBar mProgressBar;

    public AppCompatProgressBarHelper(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    /** Repeats a bitmap along the track; clipped, it shows as far as the drawable's level. */
    public Drawable tileify(Drawable drawable, boolean clip) {
        // Other drawables come back unchanged; the support library also tileifies each layer of a
        // LayerDrawable.
        if (!(drawable instanceof BitmapDrawable)) {
            return drawable;
        }
        BitmapDrawable tiled = new BitmapDrawable(mProgressBar.getResources(), ((BitmapDrawable) drawable).getBitmap());
        tiled.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        return clip ? new ClipDrawable(tiled, Gravity.LEFT, ClipDrawable.HORIZONTAL) : tiled;
    }
}
