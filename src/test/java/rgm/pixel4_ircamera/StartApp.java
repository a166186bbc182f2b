/*
 * Helpers shared by the Robolectric tests, plus a runnable start test. registerCamera sets up the
 * fake device, giveSurface hands the preview texture its surface, idleCamera drains the camera's
 * background looper and the main looper, and fragmentOf recovers the fragment from a button. start
 * walks the launch path from splash to MainActivity to a live preview, printing what each step
 * shows.
 */
package rgm.pixel4_ircamera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import app.camera.CameraFragment;
import app.camera.PhotoTouchListener;

/**
 * Starts the app under Robolectric, the host here, playing the device's part: a camera, the granted
 * permissions, the launcher's intent and the preview surface. Prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** Registers a back camera with a 4:3 preview and picture size, and grants the app's permissions. */
    public static void registerCamera() {
        Application app = RuntimeEnvironment.getApplication();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The sensor is turned 90 degrees from the screen's natural orientation.
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        // Offers one PRIVATE size for the preview and one JPEG size, both 4:3 (1440/1080 =
        // 4032/3024 = 4/3).
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(ImageFormat.PRIVATE, new Size(1440, 1080))
                .addOutputSize(0x21, new Size(4032, 3024)).build()); // 0x21: the HAL format of JPEG
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", characteristics);
        // Grants camera, audio and storage together; tests that need a refusal deny one of them
        // afterwards.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Gives the camera screen's texture its surface, as the system does once it is drawn. */
    public static void giveSurface(CameraFragment fragment, View screen) {
        AutoFitTextureView texture = screen.findViewById(R.id.texture);
        // Set first so the listener call below can pass the same texture back.
        texture.setSurfaceTexture(new SurfaceTexture(0));
        // Calls the fragment's listener directly with a 1080x1920 view size, since nothing draws
        // under Robolectric; when the camera permission is held, this is what opens the camera.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(texture.getSurfaceTexture(), 1080, 1920);
        idleCamera(fragment);
    }

    /** Runs what the camera has posted to the fragment's background thread, then the main thread. */
    public static void idleCamera(CameraFragment fragment) {
        // Three rounds, because work run on one looper can post more work to the other; a single
        // pass could leave a later step queued.
        for (int i = 0; i < 3; i++) {
            // getBackgroundHandler is null once the fragment is paused, and this line then fails.
            shadowOf(CameraFragment.getBackgroundHandler(fragment).getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The camera screen's fragment, found through the photo button's listener. */
    public static CameraFragment fragmentOf(MainActivity main) {
        // The photo button's touch listener is a PhotoTouchListener whose camera field holds the
        // fragment; the cast fails if a different listener is set.
        return ((PhotoTouchListener) shadowOf((View) main.findViewById(R.id.photo)).getOnTouchListener()).camera;
    }

    @Test
    public void start() {
        registerCamera();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Showing the splash runs its frames, so its fade in ends and it opens the camera screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + "; it started " + next.getComponent().getClassName());

        // Starts MainActivity from the intent the splash sent, as the system would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        CameraFragment fragment = fragmentOf(main);
        ViewGroup container = main.findViewById(R.id.container);
        System.out.println(main.getClass().getSimpleName() + " shows " + fragment.getClass().getSimpleName() + " in its container (" + container.getChildCount() + " view)");
        giveSurface(fragment, container);
        System.out.println("Preview session: " + CameraFragment.getPreviewSession(fragment) + ", repeating request: " + CameraFragment.getPreviewRequest(fragment));
        for (int id : new int[] {R.id.photo_mode, R.id.video_mode, R.id.info, R.id.gallery, R.id.photo, R.id.video}) {
            View button = main.findViewById(id);
            // Text buttons print their label and the others their content description, or "null"
            // when there is none.
            String word = button instanceof TextView ? ((TextView) button).getText().toString() : String.valueOf(button.getContentDescription());
            System.out.println("Button " + main.getResources().getResourceEntryName(id) + " '" + word + "' " + (button.isShown() ? "shown" : "hidden"));
        }
        System.exit(0);
    }
}
