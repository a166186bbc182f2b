/*
 * Drives the camera screen end to end under Robolectric. Each test starts MainActivity with a
 * registered camera and an accelerometer, finds its CameraFragment, presses buttons, and then
 * checks sessions, files, broadcasts and views. StartApp plays the device: giveSurface lets the
 * camera open, and idleCamera drains the fragment's background looper and the main looper, which
 * every step waiting on the camera needs. CameraFragment's static accessors read or swap its
 * sessions, recorder and state, so a test can insert Mockito mocks or read results.
 */
package app.camera;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import rgm.pixel4_ircamera.AutoFitTextureView;
import rgm.pixel4_ircamera.MainActivity;
import rgm.pixel4_ircamera.R;
import rgm.pixel4_ircamera.StartApp;

@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private CameraFragment fragment;

    @Before
    public void showCameraScreen() {
        app = RuntimeEnvironment.getApplication();
        // Runs before the activity is built, so camera 0 and the granted permissions are already
        // in place; a test that wants a refusal denies a permission afterwards, before
        // giveSurface.
        StartApp.registerCamera();
        // Adds the accelerometer that the tilt test later finds with getDefaultSensor and sends
        // its reading through.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // setup takes the activity through create, start, resume and visible, so by the time it
        // returns the fragment has been committed and resumed, with its background handler.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        fragment = StartApp.fragmentOf(main);
    }

    /**
     * Sends a single touch event of the given action at the view's origin; the buttons are driven
     * through their OnTouchListener, which is also where fragmentOf looks.
     */
    private static void press(View button, int action) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private void tap(View button) {
        press(button, MotionEvent.ACTION_DOWN);
        press(button, MotionEvent.ACTION_UP);
        // Runs the work the press posted to the camera thread and back to the main thread, so the
        // capture or recording it started has happened before the test checks.
        StartApp.idleCamera(fragment);
    }

    /**
     * The newest broadcast the app sent, such as the media scanner intent for a saved file; it
     * fails if nothing was sent.
     */
    private Intent lastBroadcast() {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        return broadcasts.get(broadcasts.size() - 1);
    }

    @Test
    public void previewRepeatsAFaceDetectingRequestAtThePreviewRatio() {
        // Once the surface is given, the fragment opens the camera and builds its preview session;
        // giveSurface idles the loopers so those callbacks run.
        StartApp.giveSurface(fragment, main.findViewById(R.id.container));
        assertNotNull(CameraFragment.getPreviewSession(fragment));
        // 2 is CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL.
        assertEquals(2, (int) CameraFragment.getPreviewRequest(fragment).get(CaptureRequest.STATISTICS_FACE_DETECT_MODE));
        AutoFitTextureView texture = main.findViewById(R.id.texture);
        // This is the registered 1440x1080 preview size with width and height swapped, so the
        // texture keeps a portrait 3:4 shape.
        assertEquals(1080, texture.ratioWidth);
        assertEquals(1440, texture.ratioHeight);
    }

    @Test
    public void withoutCameraPermissionNothingIsOpenedAndItIsAskedFor() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        StartApp.giveSurface(fragment, main.findViewById(R.id.container));
        assertNull(CameraFragment.getCameraDevice(fragment));
        // Instead of opening a device, the activity requested permissions, CAMERA among them.
        assertTrue(List.of(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
    }

    @Test
    public void photoTapEndsWithAJpegFile() throws Exception {
        StartApp.giveSurface(fragment, main.findViewById(R.id.container));
        // The device's part: the capture starts, then the reader has its image.
        CameraCaptureSession session = mock(CameraCaptureSession.class);
        // Plays the device: calls onCaptureStarted on the callback passed as argument 1, with the
        // request from argument 0, and returns 1 as the sequence id.
        when(session.capture(any(), any(), any())).thenAnswer(call -> {
            call.<CameraCaptureSession.CaptureCallback>getArgument(1).onCaptureStarted(session, call.getArgument(0), 0, 0);
            return 1;
        });
        // Puts the mock in place of the fragment's preview session, so the capture from the photo
        // tap reaches the answer above.
        CameraFragment.setPreviewSession(fragment, session);
        tap(main.findViewById(R.id.photo));
        // The button is disabled while the photo is in flight, and is enabled again only after the
        // photo is saved and a delay has passed.
        assertFalse(main.findViewById(R.id.photo).isEnabled());
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9};
        Image image = mock(Image.class);
        Image.Plane plane = mock(Image.Plane.class);
        when(plane.getBuffer()).thenReturn(ByteBuffer.wrap(jpeg));
        when(image.getPlanes()).thenReturn(new Image.Plane[] {plane});
        ImageReader reader = mock(ImageReader.class);
        when(reader.acquireLatestImage()).thenReturn(image);
        // Calls the listener as the ImageReader would when the picture arrives; idleCamera then
        // runs the saving work it posted.
        new ImageAvailableListener(fragment).onImageAvailable(reader);
        StartApp.idleCamera(fragment);

        // The saved file is announced with a media scanner broadcast whose data URI is the file's
        // path; reading that path gives back the same bytes.
        Intent scan = lastBroadcast();
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertArrayEquals(jpeg, Files.readAllBytes(new File(scan.getData().getPath()).toPath()));
        // The image must be closed once its bytes are read, or the reader, which holds a fixed
        // number of images, would run out.
        verify(image).close();
        // The photo button is re-enabled after a delay of at most 500 ms, so the main looper's
        // clock is moved on before the check.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(main.findViewById(R.id.photo).isEnabled());
    }

    @Test
    public void videoTapRecordsAndASecondTapStops() {
        StartApp.giveSurface(fragment, main.findViewById(R.id.container));
        tap(main.findViewById(R.id.video_mode));
        tap(main.findViewById(R.id.video));
        // Recording runs on the recorder with its own record session, and both the timer and the
        // indicator appear.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(CameraFragment.getMediaRecorder(fragment)).getState());
        assertNotNull(CameraFragment.getRecordSession(fragment));
        assertEquals(View.VISIBLE, main.findViewById(R.id.record_timer).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.recording_indicator).getVisibility());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        tap(main.findViewById(R.id.video));
        assertFalse(CameraFragment.isRecording(fragment));
        // Stopping puts the recorder back in its initial state, hides the timer and indicator,
        // announces the video file by broadcast and returns to a preview session.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(CameraFragment.getMediaRecorder(fragment)).getState());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.record_timer).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.recording_indicator).getVisibility());
        assertEquals(Uri.fromFile(new File(CameraFragment.getVideoPath(fragment))), lastBroadcast().getData());
        assertNotNull(CameraFragment.getPreviewSession(fragment));
    }

    /** A recorder whose prepare fails, as it does when its output can't be opened. */
    @Implements(MediaRecorder.class)
    public static class ShadowFailingMediaRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            ShadowFailingMediaRecorder.<RuntimeException>throwAs(new IOException("prepare failed"));
        }

        /** Throws the checked exception that MediaRecorder.prepare declares and its shadow doesn't. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> void throwAs(Throwable e) throws T {
            // The cast to T is unchecked and erased, so nothing checks it at run time and the
            // IOException leaves unchanged; with T inferred as RuntimeException, prepare needs no
            // throws clause.
            throw (T) e;
        }
    }

    @Test
    @Config(shadows = ShadowFailingMediaRecorder.class)
    public void videoTapWhoseRecorderFailsStaysInThePreview() {
        StartApp.giveSurface(fragment, main.findViewById(R.id.container));
        tap(main.findViewById(R.id.video_mode));
        tap(main.findViewById(R.id.video));
        // With prepare failing, recording never starts, no record session is kept and the preview
        // session stays in place.
        assertFalse(CameraFragment.isRecording(fragment));
        assertNull(CameraFragment.getRecordSession(fragment));
        assertNotNull(CameraFragment.getPreviewSession(fragment));
    }

    @Test
    public void photoModeTapWhileRecordingCapturesOnTheRecordSession() throws Exception {
        StartApp.giveSurface(fragment, main.findViewById(R.id.container));
        tap(main.findViewById(R.id.video_mode));
        tap(main.findViewById(R.id.video));
        CameraCaptureSession recordSession = mock(CameraCaptureSession.class);
        // A mock put in after recording has started, so the still capture made on it can be
        // verified.
        CameraFragment.setRecordSession(fragment, recordSession);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        tap(main.findViewById(R.id.photo_mode));
        // Tapping photo_mode during recording takes a still on the record session, using the
        // fragment's record callback and background handler, and leaves the video button shown.
        verify(recordSession).capture(any(), same(CameraFragment.getRecordCaptureCallback(fragment)), same(CameraFragment.getBackgroundHandler(fragment)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.video).getVisibility());
    }

    @Test
    public void modeButtonsSwapThePhotoAndVideoButtonsWithTheFadeOfTheirLabel() {
        press(main.findViewById(R.id.video_mode), MotionEvent.ACTION_DOWN);
        press(main.findViewById(R.id.video_mode), MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, main.findViewById(R.id.video).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.photo).getVisibility());
        assertNotNull(main.findViewById(R.id.video_mode_label).getAnimation());

        press(main.findViewById(R.id.photo_mode), MotionEvent.ACTION_DOWN);
        press(main.findViewById(R.id.photo_mode), MotionEvent.ACTION_UP);
        assertEquals(View.GONE, main.findViewById(R.id.video).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.photo).getVisibility());
        assertNotNull(main.findViewById(R.id.photo_mode_label).getAnimation());
    }

    @Test
    public void galleryTapOpensTheImages() {
        tap(main.findViewById(R.id.gallery));
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, gallery.getAction());
        assertEquals(MediaStore.Images.Media.INTERNAL_CONTENT_URI, gallery.getData());
    }

    @Test
    public void infoTapShowsTheMessageForAShortWhile() {
        press(main.findViewById(R.id.info), MotionEvent.ACTION_DOWN);
        // Gallery is disabled while info is held down, and enabled again on release.
        assertFalse(main.findViewById(R.id.gallery).isEnabled());
        press(main.findViewById(R.id.info), MotionEvent.ACTION_UP);
        assertTrue(main.findViewById(R.id.gallery).isEnabled());
        ViewGroup content = main.findViewById(android.R.id.content);
        ArrayList<View> found = new ArrayList<>();
        // Counts the views in the whole content view that show the message text; exactly one must
        // be there.
        content.findViewsWithText(found, "Check our Pro version", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        found.clear();
        content.findViewsWithText(found, "Check our Pro version", View.FIND_VIEWS_WITH_TEXT);
        // After 1.5 s on the main looper's clock, the message view has been removed.
        assertEquals(0, found.size());
    }

    @Test
    public void tiltTurnsTheOrientationAndFocusHidesTheBars() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // Gravity along the device's side: it is turned a quarter.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {-9.8f, 0, 0}).build());
        // A single reading with gravity along x turns the fragment's orientation to 1.
        assertEquals(1, CameraFragment.getOrientation(fragment));

        controller.windowFocusChanged(true);
        // Gaining window focus sets the decor view's system UI visibility to this flag value,
        // which hides the bars.
        assertEquals(5894, main.getWindow().getDecorView().getSystemUiVisibility());
    }
}
