// Stand-in for the support library's view compat (a shortened built name).
package a.b.f.h;

import android.view.View;

public class q {
    /** The view's layout direction. */
    public static int j(View view) {
        return view.getLayoutDirection();
    }
}
