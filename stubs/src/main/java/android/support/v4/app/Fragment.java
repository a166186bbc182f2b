// Stand-in for the support library's Fragment, written from its callers.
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
    public FragmentHostCallback mHost;

    /** The activity the fragment is added to. */
    public final FragmentActivity getActivity() {
        return mHost == null ? null : mHost.activity;
    }

    /** The host's context. */
    public final Context getContext() {
        return mHost == null ? null : mHost.context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Empty here; the library's onResume sets a flag that its manager checks to require the super
     * call.
     */
    public void onResume() {
    }

    public void onPause() {
    }
}
