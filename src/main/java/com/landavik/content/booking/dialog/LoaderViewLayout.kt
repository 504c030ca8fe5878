package com.landavik.content.booking.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A loader shown over a screen while it waits, with a title and a message.
 */
abstract class LoaderViewLayout(context: Context, title: String, message: String) : FrameLayout(context) {

    /**
     * Adds the loader to [parent]; it shows after [startDelay] and stays at least [minDuration].
     */
    abstract fun show(parent: ViewGroup, startDelay: Long, minDuration: Long)

    /**
     * Removes the loader, then runs [callback].
     */
    abstract fun hide(callback: Runnable)

    abstract fun hideNow()

    /**
     * Lengthens the minimum duration by [duration].
     */
    abstract fun appendDuration(duration: Long)
}
