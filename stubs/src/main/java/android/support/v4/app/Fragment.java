// Stand-in for the support library's Fragment (some members under their shortened built names), written from its callers.
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public FragmentManagerImpl mFragmentManager;
    public int mFragmentId;
    public int mContainerId;
    /** The view made by onCreateView when the fragment was added. */
    public View mView;
    /** The host, set when the fragment is added. */
    public a.b.f.a.m u_2;

    /** The activity the fragment is added to. */
    public final a.b.f.a.j e() {
        return u_2 == null ? null : u_2.activity;
    }

    /** The host's context. */
    public final Context h() {
        return u_2 == null ? null : u_2.context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
