// Stand-in for the support library's drawable helper (its shortened built name).
package a.b.g.g;

import android.graphics.PorterDuff;

public class ba {
    /** The tint mode that an android:tintMode attribute value names, else the default given. */
    public static PorterDuff.Mode a(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return defaultMode;
        }
    }
}
