/*
 * A FrameLayout around the map that handles pinch and double-tap zoom itself. dispatchTouchEvent
 * counts pointers: a second finger disables map scrolling and reports zoom start, and lifting the
 * last finger re-enables scrolling and reports zoom end. While two or more pointers are down,
 * events go only to the scale detector, which animates the camera in steps at most every 50 ms
 * around the target captured when the pinch began; otherwise events reach the map normally.
 * Disabling user interaction blocks all touches and map scrolling.
 */
package com.landavik.map

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

class FixedZoomMapInterceptView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Event time of the last applied zoom step, used to space steps at least 50 ms apart.
     */
    private var lastZoomTime: Long = 0
    var googleMap: GoogleMap? = null
    internal var listener: FixedZoomMapListener? = null
    internal var numPointers: Int = 0
    private var allowScrolling = true
    private var enableUserInteraction = true
    /**
     * Camera target at pinch start; zoom steps keep the camera centred on it.
     */
    private var zoomStartLatLng: LatLng? = null
    /**
     * -1 marks that no baseline span has been recorded for the current pinch.
     */
    private var lastSpan: Float = -1f

    private val scaleGestureDetector = ScaleGestureDetector(context,
            object : ScaleGestureDetector.OnScaleGestureListener {
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    // The first scale event of a pinch only records the baseline span.
                    if (lastSpan == -1f) {
                        lastSpan = detector.currentSpan
                    } else if (detector.eventTime - lastZoomTime >= 50) {
                        lastZoomTime = detector.eventTime

                        val scale = getZoomValue(detector.currentSpan, lastSpan)
                        if (zoomStartLatLng == null)
                            // Without a start target, zooms around the current centre; otherwise
                            // recentres on the start target at current zoom plus the delta,
                            // counting from 0 if no camera position is available.
                            googleMap?.animateCamera(CameraUpdateFactory.zoomBy(scale), 50, null)
                        else
                            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(zoomStartLatLng!!, (googleMap?.cameraPosition?.zoom ?: 0f) + scale), 50, null)

                        lastSpan = detector.currentSpan
                    }
                    // Returning false tells the detector the event was not consumed, so it keeps
                    // its previous span; the step size comes from lastSpan instead.
                    return false
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    zoomStartLatLng = googleMap?.cameraPosition?.target
                    lastSpan = -1f
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    lastSpan = -1f
                }
            })

    /**
     * Our handling of double-tap zoom.
     */
    private val gestureDetector = GestureDetector(context,
            object : GestureDetector.SimpleOnGestureListener() {

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (numPointers > 1) {
                        return true // dont process double tap during pinch operation
                    }

                    listener?.onZoomStarted()

                    // zooms map in with a 400 ms animation
                    googleMap?.animateCamera(CameraUpdateFactory.zoomIn(), 400, object : GoogleMap.CancelableCallback {
                        override fun onFinish() {
                            listener?.onZoomEnded()
                        }

                        override fun onCancel() {
                            listener?.onZoomEnded()
                        }
                    })

                    return true
                }
            })

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Masking strips the pointer index so secondary-pointer down and up events match their
        // cases.
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A new gesture starts the count at one, whatever the previous gesture left
                // behind.
                numPointers = 1
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                numPointers++
                if (numPointers > 1) {
                    // Zoom start is reported only while scrolling is still allowed, so a third
                    // finger does not report it again.
                    if (allowScrolling)
                        listener?.onZoomStarted()
                    enableScrolling(false)
                }
            }
            MotionEvent.ACTION_UP -> {
                // Scrolling is disabled only after a second pointer went down, so zoom end is
                // reported only for gestures that reported a start.
                if (!allowScrolling)
                    listener?.onZoomEnded()
                enableScrolling(true)
                numPointers = 0
            }
            MotionEvent.ACTION_POINTER_UP -> {
                numPointers--
            }
            else -> {
            }
        }

        // Pointer bookkeeping above still runs while interaction is disabled, so counts are
        // correct when it is enabled again.
        if (!enableUserInteraction) {
            //all user touch actions disabled
            return false
        }

        // Every event is fed to the double-tap detector; its result does not affect the return
        // value.
        gestureDetector.onTouchEvent(ev)

        // With two fingers down, the scale detector's result is returned and the map children
        // never see the event.
        return if (numPointers > 1) scaleGestureDetector.onTouchEvent(ev) else super.dispatchTouchEvent(ev)
    }

    private fun evalMapScrolling() {
        // Map scrolling is on only when both flags allow it.
        googleMap?.uiSettings?.isScrollGesturesEnabled = allowScrolling && enableUserInteraction
    }

    private fun enableScrolling(enable: Boolean) {
        allowScrolling = enable
        evalMapScrolling()
    }

    fun enableUserInteraction(enable: Boolean) {
        enableUserInteraction = enable
        evalMapScrolling()
    }

    /**
     * Converts the ratio of the current to the last pinch span into a zoom level delta.
     */
    private fun getZoomValue(currentSpan: Float, lastSpan: Float): Float {
        // Logarithm of the span ratio in base 1.55: a span going from 200 to 400 gives ln 2 / ln
        // 1.55 ≈ 1.58 zoom levels, halving gives about -1.58, and an unchanged span gives 0.
        return (Math.log((currentSpan / lastSpan).toDouble()) / Math.log(1.55)).toFloat()
    }
}
