// Stand-in for the support library's FragmentManagerImpl: runs committed records on the main thread and
// keeps the added fragments in step with the activity's resume and pause.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManagerImpl extends FragmentManager {
    public static boolean DEBUG = false;
    public boolean stateSaved;
    private final FragmentActivity activity;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<BackStackRecord> backStack = new ArrayList<>();
    private boolean resumed;

    public FragmentManagerImpl(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    /**
     * Always appends a new index; the support library reuses indices freed by earlier records.
     */
    public int allocBackStackIndex(BackStackRecord record) {
        backStack.add(record);
        return backStack.size() - 1;
    }

    public void enqueueAction(BackStackRecord record, boolean allowStateLoss) {
        if (!allowStateLoss && stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        // Only add and replace ops run here; the support library also carries out remove, hide,
        // show, attach and detach, and calls onAttach, onCreate and onStart on the fragments.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BackStackRecord.Op op : record.mOps) {
                if (op.cmd == BackStackRecord.OP_REPLACE) {
                    removeFrom(op.fragment.mContainerId);
                }
                if (op.cmd == BackStackRecord.OP_ADD || op.cmd == BackStackRecord.OP_REPLACE) {
                    add(op.fragment);
                }
            }
        });
    }

    private void add(Fragment fragment) {
        fragment.mHost = new FragmentHostCallback(activity);
        added.add(fragment);
        ViewGroup container = activity.findViewById(fragment.mContainerId);
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
        }
        fragment.mView = view;
        if (resumed) {
            fragment.onResume();
        }
    }

    /** Pauses the fragments added to the container and takes them and their views out. */
    private void removeFrom(int containerId) {
        for (Fragment fragment : new ArrayList<>(added)) {
            if (fragment.mContainerId == containerId) {
                if (resumed) {
                    fragment.onPause();
                }
                added.remove(fragment);
                if (fragment.mView != null && fragment.mView.getParent() != null) {
                    ((ViewGroup) fragment.mView.getParent()).removeView(fragment.mView);
                }
            }
        }
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        for (Fragment fragment : added) {
            if (resumed) {
                fragment.onResume();
            } else {
                fragment.onPause();
            }
        }
    }
}
