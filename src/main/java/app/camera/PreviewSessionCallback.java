/*
 * Finishes preview setup once a capture session is configured. It stores the session on the
 * fragment, turns on full face detection in the shared request builder, freezes that into the
 * preview request, and starts it repeating on the background handler. If configuration fails, a
 * long toast is the only reaction.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;
import android.widget.Toast;

public class PreviewSessionCallback extends CameraCaptureSession.StateCallback {
	public final CameraFragment camera;

	public PreviewSessionCallback(CameraFragment camera) {
		this.camera = camera;
	}

	public void onConfigureFailed(CameraCaptureSession session) {
		Toast.makeText(this.camera.getContext(), "Camera configuration error", Toast.LENGTH_LONG).show();
	}

	public void onConfigured(CameraCaptureSession session) {
		// If the fragment holds no camera device by the time the session is ready, the session is
		// neither stored nor started.
		if (CameraFragment.getCameraDevice(this.camera) == null) {
			return;
		}
		Log.d("lumen", "onConfigured: startPreview");
		CameraFragment.setPreviewSession(this.camera, session);
		try {
			CameraFragment.getRequestBuilder(this.camera).set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CameraMetadata.STATISTICS_FACE_DETECT_MODE_FULL);
			// The built request is an immutable snapshot, so later builder changes do not alter
			// the repeating preview.
			CameraFragment.setPreviewRequest(this.camera, CameraFragment.getRequestBuilder(this.camera).build());
			// The null listener means per-frame preview results are not reported to any callback.
			CameraFragment.getPreviewSession(this.camera).setRepeatingRequest(CameraFragment.getPreviewRequest(this.camera), null, CameraFragment.getBackgroundHandler(this.camera));
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
	}
}
