/*
 * Callback pair signalling when a zoom starts and when it ends.
 */
package com.landavik.map

interface FixedZoomMapListener {
    fun onZoomStarted()

    fun onZoomEnded()
}
