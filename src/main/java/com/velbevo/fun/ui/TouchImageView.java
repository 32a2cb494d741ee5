/*
 * Feeds every touch to a ScaleGestureDetector. Its onScale keeps the total zoom mScale between 1
 * and MAX_SCALE and applies only the change to the current image matrix, around the gesture's
 * focus point.
 */
package com.velbevo.fun.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch, from its fitted size up to four times that.
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private final ScaleGestureDetector mScaleDetector;
	private float mScale = 1f;

	public TouchImageView(Context context) {
		super(context);
		mScaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {

					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						// Example: mScale 3 and factor 2 give 6, which is clamped to 4, so the
						// matrix grows by 4/3; shrinking stops at the fitted size.
						float scale = Math.max(1f, Math.min(mScale * detector.getScaleFactor(), MAX_SCALE));
						Matrix matrix = new Matrix(getImageMatrix());
						matrix.postScale(scale / mScale, scale / mScale, detector.getFocusX(), detector.getFocusY());
						mScale = scale;
						setScaleType(ScaleType.MATRIX);
						setImageMatrix(matrix);
						return true;
					}
				});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		return true;
	}
}
