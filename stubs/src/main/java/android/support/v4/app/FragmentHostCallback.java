// Stand-in for the support library's FragmentHostCallback: the activity and its context.
package android.support.v4.app;

import android.content.Context;

public class FragmentHostCallback {
    public final FragmentActivity activity;
    public final Context context;

    public FragmentHostCallback(FragmentActivity activity) {
        this.activity = activity;
        this.context = activity;
    }
}
