/*
 * Shared test helpers that start the booking activity, run pending main-thread work, build touch
 * events and capture what Timber logs.
 */
package com.landavik

import android.os.Looper
import android.view.MotionEvent
import com.landavik.booking.BookingFlowActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** Starts the app's launcher activity. */
fun startApp(): BookingFlowActivity = Robolectric.buildActivity(BookingFlowActivity::class.java).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun touch(action: Int, x: Float, y: Float): MotionEvent = MotionEvent.obtain(0, 0, action, x, y, 0)

/** Records what the app logs through Timber, until [close]. */
class TimberRecorder : Timber.Tree(), AutoCloseable {
    val messages = mutableListOf<String>()

    init {
        // Planting in init means recording starts at construction. close must uproot the tree, or
        // later tests keep feeding it, since Timber's planted trees are global.
        Timber.plant(this)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        messages += message
    }

    override fun close() = Timber.uproot(this)
}
