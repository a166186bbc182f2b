// Stand-in for the support library's drawable compat (a shortened built name).
package a.b.c.a;

import android.graphics.drawable.Drawable;

public class b_2 {
    /** Sets the drawable's layout direction. */
    public static boolean a(Drawable drawable, int layoutDirection) {
        return drawable.setLayoutDirection(layoutDirection);
    }
}
