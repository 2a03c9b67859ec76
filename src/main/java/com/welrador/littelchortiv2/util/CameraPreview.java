package com.welrador.littelchortiv2.util;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/** Shows the camera's preview; the activity opens and releases the camera. */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	private final SurfaceHolder mHolder;
	private Camera mCamera;

	public CameraPreview(Context context, Camera camera) {
		super(context);
		mCamera = camera;
		mHolder = getHolder();
		mHolder.addCallback(this);
	}

	/**
	 * (Re)starts the preview on the camera given; before the surface exists this fails, and
	 * surfaceCreated starts it.
	 */
	public void refreshCamera(Camera camera) {
		mCamera = camera;
		if (mCamera == null) {
			return;
		}
		try {
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
		} catch (IOException | RuntimeException e) {
			Log.d("CameraPreview", "Error starting camera preview", e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		refreshCamera(mCamera);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		refreshCamera(mCamera);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
