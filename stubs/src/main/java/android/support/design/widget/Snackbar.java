// Stand-in for the design library's Snackbar: its message in a view at the bottom of the parent, shown and
// hidden by SnackbarManager.
package android.support.design.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public boolean hasAction;
    public final AccessibilityManager accessibilityManager;
    public int duration;
    public final SnackbarManager.Callback managerCallback;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        Context context = parent.getContext();
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.duration = duration;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF323232);
        view.setPadding(48, 36, 48, 36);
        managerCallback = new SnackbarManager.Callback() {
            public void show() {
                parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }

            public void dismiss() {
                parent.removeView(view);
            }
        };
    }

    /** Makes a snackbar for the content view that the given view leads to. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        // Unlike the library's make, which stops at a CoordinatorLayout and throws
        // IllegalArgumentException when no parent fits, this stub takes any ViewGroup up to the
        // content view.
        ViewGroup parent = null;
        while (view != null) {
            if (view instanceof ViewGroup) {
                parent = (ViewGroup) view;
                if (view.getId() == android.R.id.content) {
                    break;
                }
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return new Snackbar(parent, text, duration);
    }
}
