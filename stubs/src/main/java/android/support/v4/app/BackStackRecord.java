// Stand-in for the support library's BackStackRecord, written from its callers.
package android.support.v4.app;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;

public class BackStackRecord extends FragmentTransaction {
    /** Adds the fragment. */
    public static final int OP_ADD = 1;
    /** Replaces those in the fragment's container with it. */
    public static final int OP_REPLACE = 2;

    public final FragmentManagerImpl mManager;
    public final ArrayList<Op> mOps = new ArrayList<>();
    public boolean mCommitted;
    public boolean mAddToBackStack;
    public int mIndex = -1;

    public BackStackRecord(FragmentManagerImpl manager) {
        mManager = manager;
    }

    public void addOp(Op op) {
        mOps.add(op);
    }

    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Prints only the index, the committed flag and the ops, far less than the library's dump.
        writer.println(prefix + "mIndex=" + mIndex + " mCommitted=" + mCommitted);
        for (Op op : mOps) {
            writer.println(prefix + "Op cmd=" + op.cmd + " fragment=" + op.fragment);
        }
    }

    public static class Op {
        /** OP_ADD or OP_REPLACE. */
        public final int cmd;
        public final Fragment fragment;

        public Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }
}
