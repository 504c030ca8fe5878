/*
 * Drives FixedZoomMapFragment inside the started BookingFlowActivity under Robolectric. setUp
 * takes the map that getMapAsyncAfterLayout hands over, uses the fragment's view as the intercept
 * view, records zoom start and end callbacks, and puts the camera at zoom 10. touch builds finger
 * events and dispatches them to that view, so pinch, double tap and the interaction switch take
 * the same path as real touches. Camera updates here apply at once, so zoom and target can be read
 * right after each event.
 */
package com.landavik.map

import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.landavik.booking.BookingFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.landavik.startApp
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.ln

@RunWith(RobolectricTestRunner::class)
class FixedZoomMapTest {
    private lateinit var activity: BookingFlowActivity
    private lateinit var fragment: FixedZoomMapFragment
    private lateinit var map: GoogleMap
    private lateinit var view: FixedZoomMapInterceptView
    private val zoomEvents = mutableListOf<String>()
    private val t0 = SystemClock.uptimeMillis()

    @Before
    fun setUp() {
        activity = startApp()
        fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as FixedZoomMapFragment
        var delivered: GoogleMap? = null
        // The !! needs the callback to run before this call returns, because the fragment has
        // already had its layout pass by this point.
        fragment.getMapAsyncAfterLayout { delivered = it }
        map = delivered!!
        view = fragment.requireView() as FixedZoomMapInterceptView
        fragment.setZoomListener(object : FixedZoomMapListener {
            override fun onZoomStarted() { zoomEvents += "started" }
            override fun onZoomEnded() { zoomEvents += "ended" }
        })
        // Zoom 10 is the baseline that the expected zoom in the pinch test starts from.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(59.3, 18.0), 10f), 0, null)
    }

    private fun touch(t: Long, action: Int, vararg xs: Float): Boolean {
        // Pointer ids equal their indices and every finger sits at y 200, so the span between two
        // fingers is just the gap between their x values.
        val props = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 200f; pressure = 1f; size = 1f } }
        // Every event shares down time t0 and happens t ms later, so the gap between calls sets
        // the gesture's timing.
        val ev = MotionEvent.obtain(t0, t0 + t, action, xs.size, props, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        return view.dispatchTouchEvent(ev).also { ev.recycle() }
    }

    @Test
    fun getMapAsyncAfterLayoutDeliversOnceAfterFirstLayout() {
        val fresh = FixedZoomMapFragment()
        val other = FixedZoomMapFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fresh).add(android.R.id.content, other).commit()
        val got = mutableListOf<String>()
        fresh.getMapAsyncAfterLayout { got += "first" }
        // This second call replaces the first, so "first" must never be delivered.
        fresh.getMapAsyncAfterLayout { assertNotNull(it); got += "latest" }
        other.getMapAsyncAfterLayout { got += "cleared" }
        // Passing null clears other's pending callback, so "cleared" never appears.
        other.getMapAsyncAfterLayout(null)
        activity.supportFragmentManager.executePendingTransactions()
        assertNotNull(fresh.view)
        // The view exists now, but delivery waits for a layout pass rather than view creation.
        assertEquals(emptyList<String>(), got)
        shadowOf(Looper.getMainLooper()).idle()
        fresh.requireView().requestLayout()
        // After a second layout pass the list still holds "latest" once, so delivery happens only
        // once.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("latest"), got)
    }

    @Test
    fun pinchZoomsAboutTheStartTargetWithScrollingOff() {
        val start = map.cameraPosition.target
        touch(0, ACTION_DOWN, 250f)
        touch(10, ACTION_POINTER_DOWN or (1 shl ACTION_POINTER_INDEX_SHIFT), 250f, 350f)
        // Scrolling is switched off as soon as the second finger lands, before any scale begins.
        assertFalse(map.uiSettings.isScrollGesturesEnabled)
        touch(60, ACTION_MOVE, 175f, 425f) // begins the scale and records the 250 px baseline
        touch(120, ACTION_MOVE, 112.5f, 487.5f)
        // This moves the target mid-gesture; the later assert still finds the start target, so
        // each pinch step restores the target from when the gesture began.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(1.0, 2.0), map.cameraPosition.zoom), 0, null)
        touch(180, ACTION_MOVE, 50f, 550f)
        // The span grows from 250 to 500 px, so the zoom is 10 + ln 2 / ln 1.55 ≈ 10 + 0.693 /
        // 0.438 ≈ 11.58.
        assertEquals(10f + ln(500.0 / 250).toFloat() / ln(1.55).toFloat(), map.cameraPosition.zoom, 0.01f)
        assertEquals(start, map.cameraPosition.target)
        touch(240, ACTION_POINTER_UP or (1 shl ACTION_POINTER_INDEX_SHIFT), 50f, 550f)
        touch(300, ACTION_UP, 50f)
        assertTrue(map.uiSettings.isScrollGesturesEnabled)
        // The whole pinch yields exactly one started and one ended event.
        assertEquals(listOf("started", "ended"), zoomEvents)
    }

    @Test
    fun doubleTapZoomsInOneLevel() {
        // Two taps at the same spot 150 ms apart count as a double tap and raise the zoom by
        // exactly one level.
        touch(0, ACTION_DOWN, 100f)
        touch(50, ACTION_UP, 100f)
        touch(150, ACTION_DOWN, 100f)
        touch(200, ACTION_UP, 100f)
        assertEquals(11f, map.cameraPosition.zoom, 0.001f)
        assertEquals(listOf("started", "ended"), zoomEvents)
    }

    @Test
    fun enableUserInteractionTogglesScrollingAndTouches() {
        // The child consumes every touch, so the dispatch result shows whether the intercept view
        // passes touches down to it.
        view.getChildAt(0).setOnTouchListener { _, _ -> true }
        fragment.enableUserInteraction(false)
        assertFalse(map.uiSettings.isScrollGesturesEnabled)
        // While interaction is off, the touch is neither handled nor passed on to the child.
        assertFalse(touch(0, ACTION_DOWN, 100f))
        fragment.enableUserInteraction(true)
        assertTrue(map.uiSettings.isScrollGesturesEnabled)
        assertTrue(touch(500, ACTION_DOWN, 100f))
    }
}
