// Stand-in for the design library's Snackbar (members under their shortened built names): its message in a
// view at the bottom of the parent, shown and hidden by a.b.c.l.G.
package android.support.design.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import a.b.c.l.G;

public class Snackbar {
    /** Whether it has an action. */
    public boolean o;
    public final AccessibilityManager n;
    /** Its duration. */
    public int h;
    public final G.Callback l;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        Context context = parent.getContext();
        n = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        h = duration;
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF323232);
        view.setPadding(48, 36, 48, 36);
        l = new G.Callback() {
            public void show() {
                parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }

            public void dismiss() {
                parent.removeView(view);
            }
        };
    }

    /** Makes a snackbar for the content view that the given view leads to. */
    public static Snackbar a(View view, CharSequence text, int duration) {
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
