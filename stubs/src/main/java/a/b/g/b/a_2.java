// Stand-in for the support library's attribute ids (a shortened built name): the platform has this one.
package a.b.g.b;

public final class a_2 {
    public static final int seekBarStyle = android.R.attr.seekBarStyle;
}
