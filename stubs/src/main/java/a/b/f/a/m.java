// Stand-in for the support library's fragment host (its shortened built name): the activity and its context.
package a.b.f.a;

import android.content.Context;

public class m {
    public final j activity;
    public final Context context;

    public m(j activity) {
        this.activity = activity;
        this.context = activity;
    }
}
