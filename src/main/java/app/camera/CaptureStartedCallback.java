/*
 * Hands each capture-start event to the CameraFragment, whose handler can throw IOException.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.io.IOException;

public class CaptureStartedCallback extends CameraCaptureSession.CaptureCallback {
	public final CameraFragment camera;

	public CaptureStartedCallback(CameraFragment camera) {
		this.camera = camera;
	}

	public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
		super.onCaptureStarted(session, request, timestamp, frameNumber);
		try {
			CameraFragment.handleCaptureStarted(this.camera);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
