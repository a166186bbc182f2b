/*
 * Starts the record stream once its capture session is configured. It stores the session on the
 * fragment, turns on full face detection in the shared request builder, and sets that request
 * repeating. A configuration failure is only logged.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

public class RecordSessionCallback extends CameraCaptureSession.StateCallback {
	public final CameraFragment camera;

	public RecordSessionCallback(CameraFragment camera) {
		this.camera = camera;
	}

	public void onConfigureFailed(CameraCaptureSession session) {
		Log.d("lumen", "onConfigureFailed: startRecord");
	}

	public void onConfigured(CameraCaptureSession session) {
		CameraFragment.setRecordSession(this.camera, session);
		try {
			CameraFragment.getRequestBuilder(this.camera).set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CameraMetadata.STATISTICS_FACE_DETECT_MODE_FULL);
			// A freshly built request is repeated directly, not kept on the fragment; with a null
			// handler the framework uses the calling thread's looper, and no result listener is
			// attached.
			CameraFragment.getRecordSession(this.camera).setRepeatingRequest(CameraFragment.getRequestBuilder(this.camera).build(), null, null);
		} catch (CameraAccessException e) {
			e.printStackTrace();
		}
	}
}
