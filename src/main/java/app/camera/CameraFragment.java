/*
 * Drives camera2 preview, still capture and video recording behind a full-screen texture, with
 * touch listeners on each button. onResume starts a background handler thread and opens the first
 * camera once the texture is ready. CameraStateCallback then starts either a preview session or,
 * when the recording flag is set, a record session that adds the MediaRecorder's surface. For a
 * still, handleCaptureStarted first makes a file, and ImageSaver writes the next image from the
 * reader into it. Helper classes reach the shared state through the static accessors, and
 * cameraLock keeps a close from overlapping an open that is still in flight.
 */
package app.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import rgm.pixel4_ircamera.AutoFitTextureView;
import rgm.pixel4_ircamera.R;

/**
 * The camera screen: preview, photo and video capture, the mode buttons, the gallery and info buttons.
 */
public class CameraFragment extends Fragment {
	/**
	 * All three are checked before opening, and they are requested together under request code 1
	 * if any one is missing.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	private AutoFitTextureView textureView;
	private ImageButton videoButton;
	private Button photoButton;
	private Button videoModeButton;
	private Button photoModeButton;
	private Button galleryButton;
	private TextView videoModeView;
	private TextView photoModeView;
	private Chronometer recordTimer;
	private ImageView recordingIndicator;
	private OrientationListener orientationListener;

	private boolean recording;
	private int buttonDelay;
	/**
	 * Posts to the main thread, where runnables may touch views.
	 */
	private final Handler buttonHandler = new Handler(Looper.getMainLooper());
	private final ButtonEnableRunnable enableButtonsRunnable = new ButtonEnableRunnable(this);
	/**
	 * Camera, session and image callbacks run on this thread. It exists only between onResume and
	 * onPause, and the handler is null outside that span.
	 */
	private HandlerThread backgroundThread;
	private Handler backgroundHandler;
	/**
	 * Holds one permit. openCamera takes it before asking for the device and the device callback
	 * gives it back, so closeCamera, which also takes it, waits until an open in flight has
	 * settled.
	 */
	private final Semaphore cameraLock = new Semaphore(1);
	private CameraDevice cameraDevice;
	private CameraCaptureSession previewSession;
	private CameraCaptureSession recordSession;
	private CaptureRequest.Builder requestBuilder;
	private CaptureRequest previewRequest;
	/**
	 * One callback serves both sessions: getPreviewCaptureCallback and getRecordCaptureCallback
	 * return this same instance.
	 */
	private final CaptureStartedCallback captureCallback = new CaptureStartedCallback(this);
	private MediaRecorder mediaRecorder;
	private ImageReader imageReader;
	/**
	 * Null until openCamera picks a size; updatePreviewSize does nothing while it is null.
	 */
	private Size previewSize;
	/**
	 * Sensor rotation in degrees, read from the camera characteristics and used in the video
	 * orientation hint.
	 */
	private int sensorOrientation;
	/** The quarter turn of the device, 0 to 3; 1 and 3 are landscape. */
	private int orientation;
	/**
	 * Absolute path of the current video file, set each time the recorder is set up.
	 */
	private String videoPath;
	/** The file of the picture whose capture started, waiting for its image. */
	private File photoFile;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.fragment_camera, container, false);
		this.textureView = view.findViewById(R.id.texture);
		this.videoButton = view.findViewById(R.id.video);
		this.photoButton = view.findViewById(R.id.photo);
		this.videoModeButton = view.findViewById(R.id.video_mode);
		this.photoModeButton = view.findViewById(R.id.photo_mode);
		this.galleryButton = view.findViewById(R.id.gallery);
		this.videoModeView = view.findViewById(R.id.video_mode_label);
		this.photoModeView = view.findViewById(R.id.photo_mode_label);
		this.recordTimer = view.findViewById(R.id.record_timer);
		this.recordingIndicator = view.findViewById(R.id.recording_indicator);
		this.orientationListener = new OrientationListener(this, inflater.getContext(), SensorManager.SENSOR_DELAY_NORMAL);
		view.getViewTreeObserver().addOnWindowFocusChangeListener(new FullscreenFocusListener(this));
		this.photoButton.setOnTouchListener(new PhotoTouchListener(this));
		this.videoButton.setOnTouchListener(new RecordTouchListener(this));
		this.photoModeButton.setOnTouchListener(new PhotoModeTouchListener(this));
		this.videoModeButton.setOnTouchListener(new VideoModeTouchListener(this));
		this.galleryButton.setOnTouchListener(new GalleryTouchListener(this));
		view.findViewById(R.id.info).setOnTouchListener(new SnackbarTouchListener(this));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The thread starts before any open, because openCamera hands backgroundHandler to the
		// image reader and to the device callback.
		this.backgroundThread = new HandlerThread("CameraBackground");
		this.backgroundThread.start();
		this.backgroundHandler = new Handler(this.backgroundThread.getLooper());
		this.orientationListener.enable();
		// If the texture already exists, the camera opens now. Otherwise the listener set below is
		// installed instead, since the texture isn't ready yet.
		if (this.textureView.isAvailable()) {
			openCamera(this, this.textureView.getWidth(), this.textureView.getHeight());
		} else {
			this.textureView.setSurfaceTextureListener(new CameraTextureListener(this));
		}
	}

	@Override
	public void onPause() {
		// The camera closes first, while the background thread can still deliver its callbacks.
		closeCamera();
		// quitSafely lets messages already due run before the looper stops, and join waits for the
		// thread to end, so no callback runs after onPause.
		this.backgroundThread.quitSafely();
		try {
			this.backgroundThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.backgroundThread = null;
		this.backgroundHandler = null;
		this.orientationListener.disable();
		super.onPause();
	}

	private void closeCamera() {
		// Waits for any open in flight, since only the device callback gives the permit back.
		// Sessions close before the device they belong to, and then the recorder and reader are
		// released.
		this.cameraLock.acquireUninterruptibly();
		if (this.previewSession != null) {
			this.previewSession.close();
			this.previewSession = null;
		}
		if (this.recordSession != null) {
			this.recordSession.close();
			this.recordSession = null;
		}
		if (this.cameraDevice != null) {
			this.cameraDevice.close();
			this.cameraDevice = null;
		}
		if (this.mediaRecorder != null) {
			this.mediaRecorder.release();
			this.mediaRecorder = null;
		}
		if (this.imageReader != null) {
			this.imageReader.close();
			this.imageReader = null;
		}
		this.cameraLock.release();
	}

	/**
	 * Asks for the permissions when one is missing; else opens the first camera for a texture of the given
	 * size, with the largest preview and picture sizes it offers.
	 */
	public static void openCamera(CameraFragment cf, int width, int height) {
		// Any missing permission stops the open here. The method returns after the request, so the
		// camera must be opened again once permissions are granted.
		Activity activity = cf.getActivity();
		for (String permission : PERMISSIONS) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				activity.requestPermissions(PERMISSIONS, 1);
				return;
			}
		}
		CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
		try {
			// The first id in the manager's list is used, with no check of which way that camera
			// faces.
			String cameraId = manager.getCameraIdList()[0];
			CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
			StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
			cf.sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
			// Both sizes are the largest by area among those the map offers for each output.
			Size pictureSize = largest(map.getOutputSizes(ImageFormat.JPEG));
			cf.previewSize = largest(map.getOutputSizes(SurfaceTexture.class));
			// The sensor is landscape and the screen portrait, so the ratio is turned.
			cf.textureView.setAspectRatio(cf.previewSize.getHeight(), cf.previewSize.getWidth());
			// The reader holds at most two images at once, so each acquired image must be closed,
			// which ImageSaver does.
			cf.imageReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), ImageFormat.JPEG, 2);
			cf.imageReader.setOnImageAvailableListener(new ImageAvailableListener(cf), cf.backgroundHandler);
			// The transform is set before the device opens, using the preview size just picked.
			updatePreviewSize(cf, width, height);
			// Waits up to 2.5 seconds for the permit, which is held until CameraStateCallback
			// reports opened, disconnected or error.
			if (!cf.cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
				throw new RuntimeException("Time out waiting to lock camera opening.");
			}
			manager.openCamera(cameraId, new CameraStateCallback(cf), cf.backgroundHandler);
		} catch (CameraAccessException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			throw new RuntimeException("Interrupted while trying to lock camera opening.", e);
		}
	}

	private static Size largest(Size[] sizes) {
		// Widths and heights are multiplied as long so a large area can't overflow int. An empty
		// array makes Collections.max throw NoSuchElementException.
		return Collections.max(Arrays.asList(sizes), (a, b) -> Long.compare((long) a.getWidth() * a.getHeight(), (long) b.getWidth() * b.getHeight()));
	}

	/**
	 * Sets the texture's transform so that the preview stands upright and fills a view of the given size in
	 * the display's rotation.
	 */
	public static void updatePreviewSize(CameraFragment cf, int width, int height) {
		if (cf.previewSize == null) {
			return;
		}
		int rotation = cf.getActivity().getWindowManager().getDefaultDisplay().getRotation();
		Matrix matrix = new Matrix();
		RectF viewRect = new RectF(0, 0, width, height);
		float centerX = viewRect.centerX();
		float centerY = viewRect.centerY();
		// In landscape rotations the buffer's width and height are swapped and centred on the
		// view, then mapped with FILL. It is scaled by the larger ratio so the preview covers the
		// view, then turned by 90 * (rotation - 2) degrees: ROTATION_90 (1) gives -90 and
		// ROTATION_270 (3) gives 90. For a 1920 x 1080 view and preview, scale is max(1080 / 1080,
		// 1920 / 1920) = 1.
		if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
			RectF bufferRect = new RectF(0, 0, cf.previewSize.getHeight(), cf.previewSize.getWidth());
			bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
			matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
			float scale = Math.max((float) height / cf.previewSize.getHeight(), (float) width / cf.previewSize.getWidth());
			matrix.postScale(scale, scale, centerX, centerY);
			matrix.postRotate(90 * (rotation - 2), centerX, centerY);
		} else if (rotation == Surface.ROTATION_180) {
			// Upside-down portrait needs only a half turn; ROTATION_0 keeps the identity matrix.
			matrix.postRotate(180, centerX, centerY);
		}
		cf.textureView.setTransform(matrix);
	}

	/** Runs the preview on the texture, with the image reader ready for a still. */
	public static void startPreview(CameraFragment cf) {
		// A record session left open is closed before the preview session replaces it.
		if (cf.recordSession != null) {
			cf.recordSession.close();
			cf.recordSession = null;
		}
		// The preview and reader surfaces become both the builder's targets and the session's
		// outputs.
		createSession(cf, CameraDevice.TEMPLATE_PREVIEW, new PreviewSessionCallback(cf), cf.previewSurface(), cf.imageReader.getSurface());
	}

	/** Reopens the camera; with isRecording set, the device callback then starts the recording. */
	public static void startRecording(CameraFragment cf) {
		// The recording flag must already be set, since onOpened reads it after the reopen to
		// choose a record session.
		cf.closeCamera();
		openCamera(cf, cf.textureView.getWidth(), cf.textureView.getHeight());
	}

	public static void startRecordSession(CameraFragment cf) {
		// Call only after setUpMediaRecorder, since the recorder's surface is valid only after
		// prepare; onOpened keeps that order.
		createSession(cf, CameraDevice.TEMPLATE_RECORD, new RecordSessionCallback(cf), cf.previewSurface(), cf.mediaRecorder.getSurface(), cf.imageReader.getSurface());
	}

	private static void createSession(CameraFragment cf, int template, CameraCaptureSession.StateCallback callback, Surface... surfaces) {
		try {
			// The builder is replaced for every session, so requests built later, such as a still
			// taken while recording, come from the one made for the latest session. An access
			// failure is printed, and no session is created.
			cf.requestBuilder = cf.cameraDevice.createCaptureRequest(template);
			for (Surface surface : surfaces) {
				cf.requestBuilder.addTarget(surface);
			}
			cf.cameraDevice.createCaptureSession(Arrays.asList(surfaces), callback, cf.backgroundHandler);
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
	}

	private Surface previewSurface() {
		SurfaceTexture texture = this.textureView.getSurfaceTexture();
		// The texture's buffers are sized to the preview size so the camera writes frames of that
		// size. Every call wraps the texture in a new Surface.
		texture.setDefaultBufferSize(this.previewSize.getWidth(), this.previewSize.getHeight());
		return new Surface(texture);
	}

	public static void setUpMediaRecorder(CameraFragment cf) throws IOException {
		MediaRecorder recorder = cf.mediaRecorder;
		// MediaRecorder needs the sources before the output format, and the file, encoders and
		// size after it, all before prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		cf.videoPath = newMediaFile(Environment.DIRECTORY_MOVIES, "VID_", ".mp4").getAbsolutePath();
		recorder.setOutputFile(cf.videoPath);
		// Records 10,000,000 bits per second at 30 frames per second, at the preview size.
		recorder.setVideoEncodingBitRate(10000000);
		recorder.setVideoFrameRate(30);
		recorder.setVideoSize(cf.previewSize.getWidth(), cf.previewSize.getHeight());
		recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		// Adds the sensor degrees and the quarter turns, kept below 360. A sensor at 90 with
		// orientation 1 gives 180; one at 270 with orientation 3 gives 540 % 360 = 180.
		recorder.setOrientationHint((cf.sensorOrientation + 90 * getOrientation(cf)) % 360);
		recorder.prepare();
	}

	/** Makes the file that the image of the capture that started is written to. */
	public static void handleCaptureStarted(CameraFragment cf) throws IOException {
		cf.photoFile = newMediaFile(Environment.DIRECTORY_PICTURES, "IMG_", ".jpg");
	}

	private static File newMediaFile(String type, String prefix, String suffix) throws IOException {
		File directory = Environment.getExternalStoragePublicDirectory(type);
		// The result of mkdirs is ignored. An existing directory is fine, and a missing one makes
		// createNewFile fail below.
		directory.mkdirs();
		// The name carries the time to the millisecond, formatted with Locale.US so its digits are
		// ASCII.
		File file = new File(directory, prefix + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + suffix);
		// If a file already has that name, such as a second one made in the same millisecond, this
		// fails with an IOException instead of overwriting it.
		if (!file.createNewFile()) {
			throw new IOException("Can't make " + file);
		}
		return file;
	}

	/** Writes an image's JPEG bytes to the picture file waiting for it, if any, and closes the image. */
	public class ImageSaver implements Runnable {
		private final Image image;

		public ImageSaver(Image image) {
			this.image = image;
		}

		public void run() {
			if (this.image == null) {
				return;
			}
			// The waiting file is taken and cleared at once, so each file receives only one image.
			// An image that arrives with no file waiting is only closed.
			File file = CameraFragment.this.photoFile;
			CameraFragment.this.photoFile = null;
			if (file != null) {
				// A JPEG image has a single plane holding the whole compressed file.
				ByteBuffer buffer = this.image.getPlanes()[0].getBuffer();
				byte[] bytes = new byte[buffer.remaining()];
				buffer.get(bytes);
				try (FileOutputStream output = new FileOutputStream(file)) {
					output.write(bytes);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Make the new picture visible to the media store
				getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
			}
			// Closing frees a slot in the reader, which holds two images at most.
			this.image.close();
		}
	}

	/** Shows the video button in video mode and the photo button in photo mode. */
	public void setVideoMode(boolean videoMode) {
		this.videoButton.setVisibility(videoMode ? View.VISIBLE : View.GONE);
		this.photoButton.setVisibility(videoMode ? View.GONE : View.VISIBLE);
	}

	/** Keeps the nearest quarter turn of the given degrees; an unknown orientation changes nothing. */
	public void updateOrientation(int degrees) {
		if (degrees != OrientationEventListener.ORIENTATION_UNKNOWN) {
			// Rounds to the nearest quarter turn. 44 gives 89 / 90 = 0 and 45 gives 1. 359 gives
			// 404 / 90 = 4, which % 4 wraps to 0.
			this.orientation = (degrees + 45) / 90 % 4;
		}
	}

	public static ImageButton getVideoButton(CameraFragment cf) {
		return cf.videoButton;
	}

	public static Button getPhotoButton(CameraFragment cf) {
		return cf.photoButton;
	}

	public static Button getVideoModeButton(CameraFragment cf) {
		return cf.videoModeButton;
	}

	public static Button getPhotoModeButton(CameraFragment cf) {
		return cf.photoModeButton;
	}

	public static Button getGalleryButton(CameraFragment cf) {
		return cf.galleryButton;
	}

	public static TextView getVideoModeView(CameraFragment cf) {
		return cf.videoModeView;
	}

	public static TextView getPhotoModeView(CameraFragment cf) {
		return cf.photoModeView;
	}

	public static Chronometer getRecordTimer(CameraFragment cf) {
		return cf.recordTimer;
	}

	public static ImageView getRecordingIndicator(CameraFragment cf) {
		return cf.recordingIndicator;
	}

	public static boolean isRecording(CameraFragment cf) {
		return cf.recording;
	}

	public static void setRecording(CameraFragment cf, boolean recording) {
		cf.recording = recording;
	}

	public static int getButtonDelay(CameraFragment cf) {
		return cf.buttonDelay;
	}

	public static void setButtonDelay(CameraFragment cf, int buttonDelay) {
		cf.buttonDelay = buttonDelay;
	}

	public static Handler getButtonHandler(CameraFragment cf) {
		return cf.buttonHandler;
	}

	public static ButtonEnableRunnable getEnableButtonsRunnable(CameraFragment cf) {
		return cf.enableButtonsRunnable;
	}

	public static Handler getBackgroundHandler(CameraFragment cf) {
		return cf.backgroundHandler;
	}

	public static Semaphore getCameraLock(CameraFragment cf) {
		return cf.cameraLock;
	}

	public static CameraDevice getCameraDevice(CameraFragment cf) {
		return cf.cameraDevice;
	}

	public static void setCameraDevice(CameraFragment cf, CameraDevice cameraDevice) {
		cf.cameraDevice = cameraDevice;
	}

	public static CameraCaptureSession getPreviewSession(CameraFragment cf) {
		return cf.previewSession;
	}

	public static void setPreviewSession(CameraFragment cf, CameraCaptureSession session) {
		cf.previewSession = session;
	}

	public static CameraCaptureSession getRecordSession(CameraFragment cf) {
		return cf.recordSession;
	}

	public static void setRecordSession(CameraFragment cf, CameraCaptureSession session) {
		cf.recordSession = session;
	}

	public static CaptureRequest.Builder getRequestBuilder(CameraFragment cf) {
		return cf.requestBuilder;
	}

	public static CaptureRequest getPreviewRequest(CameraFragment cf) {
		return cf.previewRequest;
	}

	public static void setPreviewRequest(CameraFragment cf, CaptureRequest request) {
		cf.previewRequest = request;
	}

	public static CaptureStartedCallback getPreviewCaptureCallback(CameraFragment cf) {
		return cf.captureCallback;
	}

	public static CaptureStartedCallback getRecordCaptureCallback(CameraFragment cf) {
		return cf.captureCallback;
	}

	public static MediaRecorder getMediaRecorder(CameraFragment cf) {
		return cf.mediaRecorder;
	}

	public static void setMediaRecorder(CameraFragment cf, MediaRecorder mediaRecorder) {
		cf.mediaRecorder = mediaRecorder;
	}

	public static String getVideoPath(CameraFragment cf) {
		return cf.videoPath;
	}

	public static int getOrientation(CameraFragment cf) {
		return cf.orientation;
	}
}
