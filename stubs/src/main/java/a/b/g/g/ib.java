// Stand-in for the support library's typed-array wrapper (its shortened built name).
package a.b.g.g;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class ib {
    public final TypedArray b;

    private ib(TypedArray array) {
        b = array;
    }

    public static ib a(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new ib(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public Drawable b(int index) {
        return b.getDrawable(index);
    }

    public Drawable c(int index) {
        return b(index);
    }

    public ColorStateList a(int index) {
        return b.getColorStateList(index);
    }

    public int d(int index, int defValue) {
        return b.getInt(index, defValue);
    }

    public boolean f(int index) {
        return b.hasValue(index);
    }
}
