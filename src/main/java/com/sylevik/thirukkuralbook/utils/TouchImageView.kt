/*
 * A ScaleGestureDetector receives every touch, and its onScale callback keeps scale and the zoom
 * matrix in step. The first pinch step copies the layout-fitted matrix into zoom, so zooming
 * starts from the picture as drawn, and later steps scale that matrix further.
 */
package com.sylevik.thirukkuralbook.utils

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/**
 * An image that a pinch zooms in and out (1x to 4x) about the fingers, from the picture as shown;
 * back at 1x it is shown as its layout fits it again.
 */
class TouchImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    constructor(context: Context) : this(context, null)

    var scale = 1f
    private val zoom = Matrix()
    private val fitted = scaleType
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(gesture: ScaleGestureDetector): Boolean {
            if (scaleType != ScaleType.MATRIX) zoom.set(imageMatrix)
            // The new total is clamped, and only its ratio to the old total is applied: at 2x with
            // a gesture factor of 3, next is 4 and the matrix scales by 2.
            val next = (scale * gesture.scaleFactor).coerceIn(1f, 4f)
            zoom.postScale(next / scale, next / scale, gesture.focusX, gesture.focusY)
            scale = next
            // At exactly 1x the original scale type returns and the layout fits the picture again,
            // so the next pinch starts from that fitted matrix.
            scaleType = if (scale == 1f) fitted else ScaleType.MATRIX
            imageMatrix = zoom
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        // Returning true for every event keeps the whole touch stream coming to this view, which
        // the detector needs to follow a pinch.
        return true
    }
}
