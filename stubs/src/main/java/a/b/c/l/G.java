// Stand-in for the support library's snackbar manager (its shortened built name): shows one snackbar at a
// time and hides it once its duration has passed.
package a.b.c.l;

import android.os.Handler;
import android.os.Looper;

public class G {
    /** What the manager shows and hides. */
    public interface Callback {
        void show();

        void dismiss();
    }

    private static G manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback current;

    public static G a() {
        if (manager == null) {
            manager = new G();
        }
        return manager;
    }

    /** Shows the callback's snackbar; -1 is short, 0 long, -2 until dismissed, else milliseconds. */
    public void a(int duration, Callback callback) {
        if (current != null) {
            handler.removeCallbacksAndMessages(null);
            current.dismiss();
        }
        current = callback;
        callback.show();
        if (duration != -2) {
            handler.postDelayed(() -> {
                current = null;
                callback.dismiss();
            }, duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
        }
    }
}
