// Stand-in for the support library's ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    /** The view's layout direction. */
    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
