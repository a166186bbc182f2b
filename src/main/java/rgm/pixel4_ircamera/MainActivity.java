/*
 * Hosts the camera screen in a single activity. Both onCreate and onResume set FLAG_SECURE, place
 * the window into short-edge display cutouts on Android P and later, and inflate activity_main.
 * onResume then hand-builds a fragment transaction that replaces whatever is in R.id.container
 * with a new CameraFragment. That transaction runs the same checks and commit steps as
 * FragmentTransaction.add/replace and commit, working directly on the BackStackRecord fields.
 */
package rgm.pixel4_ircamera;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.BackStackRecord;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentManagerImpl;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.LogWriter;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import app.camera.CameraFragment;

import java.io.PrintWriter;
import java.lang.reflect.Modifier;

public class MainActivity extends AppCompatActivity
{
    @Override
    public void onResume()
    {
        super.onResume();

        // FLAG_SECURE keeps the window out of screenshots and recordings, and off displays that
        // are not secure.
        getWindow ().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // Every resume replaces the layout and the CameraFragment, so the container never keeps an
        // earlier instance.
        setContentView(R.layout.activity_main);

        FragmentManager fragment_manager = getSupportFragmentManager();
        FragmentTransaction transaction = fragment_manager.beginTransaction();
        Fragment camera_fragment = new CameraFragment();
        // The cast exposes the record's manager, ops and commit state, which the steps below set
        // by hand.
        BackStackRecord record = (BackStackRecord)transaction;

        //the fragment class must be public and static to be recreated from saved state
        int modifiers = CameraFragment.class.getModifiers();
        if (CameraFragment.class.isAnonymousClass() || !Modifier.isPublic(modifiers)
                || CameraFragment.class.isMemberClass() && !Modifier.isStatic(modifiers))
        {
            throw new IllegalStateException("Fragment " + CameraFragment.class.getCanonicalName()
                    + " must be a public static class to be  properly recreated from" + " instance state.");
        }

        // The fragment is tied to the manager that owns this transaction before it is placed.
        camera_fragment.mFragmentManager = record.mManager;

        int fragment_id = camera_fragment.mFragmentId;
        // A freshly constructed fragment has id 0, so this passes here. It rejects only a fragment
        // already bound to another container.
        if (fragment_id != 0 && fragment_id != R.id.container)
        {
            throw new IllegalStateException("Can't change container ID of fragment " + camera_fragment + ": was " + camera_fragment.mFragmentId
                    + " now " + R.id.container);
        }

        camera_fragment.mFragmentId = R.id.container;
        camera_fragment.mContainerId = R.id.container;

        //replace operation: the fragments already in the container are removed
        record.addOp(new BackStackRecord.Op(BackStackRecord.OP_REPLACE, camera_fragment));

        // A record may be committed once. A second commit on the same record is refused.
        if (record.mCommitted)
        {
            throw new IllegalStateException("commit already called");
        }

        if (FragmentManagerImpl.DEBUG)
        {
            Log.v("FragmentManager", "Commit: " + record);
            LogWriter log_writer = new LogWriter("FragmentManager");
            PrintWriter writer = new PrintWriter(log_writer);
            record.dump("  ", null, writer, null);
            writer.close();
        }

        record.mCommitted = true;
        // The record gets a back stack index only when addToBackStack was requested, which never
        // happens here, so it is -1.
        record.mIndex = record.mAddToBackStack ? record.mManager.allocBackStackIndex(record) : -1;
        // Queues the transaction to run on the main thread later. The false argument does not
        // allow state loss, so committing after the activity's state was saved throws.
        record.mManager.enqueueAction(record, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow ().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        setContentView(R.layout.activity_main);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
