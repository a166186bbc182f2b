// Stand-in for the design library's SnackbarManager: shows one snackbar at a time and hides it once its
// duration has passed.
package android.support.design.widget;

import android.os.Handler;
import android.os.Looper;

public class SnackbarManager {
    /** What the manager shows and hides. */
    public interface Callback {
        void show();

        void dismiss();
    }

    private static SnackbarManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback current;

    public static SnackbarManager getInstance() {
        if (manager == null) {
            manager = new SnackbarManager();
        }
        return manager;
    }

    /** Shows the callback's snackbar for its duration: a Snackbar length, or milliseconds. */
    public void show(int duration, Callback callback) {
        // Unlike the library, which waits for the shown snackbar to finish hiding, this stub
        // dismisses it at once.
        if (current != null) {
            handler.removeCallbacksAndMessages(null);
            current.dismiss();
        }
        current = callback;
        callback.show();
        if (duration != Snackbar.LENGTH_INDEFINITE) {
            handler.postDelayed(() -> {
                current = null;
                callback.dismiss();
            }, duration == Snackbar.LENGTH_SHORT ? 1500 : duration == Snackbar.LENGTH_LONG ? 2750 : duration);
        }
    }
}
