/*
 * A single no-argument callback for reporting a click to whoever listens.
 */
package com.landavik.content.booking.dialog

interface OnEditClickListener {
    fun onClick()
}
