/*
 * Starts the app from the package manager's launch intent, as a launcher would. It checks that the
 * started activity is the booking flow with a resumed map fragment filling the content area, then
 * prints the view tree under the content view.
 */
package com.landavik

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.landavik.application.LandavikApplication
import com.landavik.booking.BookingFlowActivity
import com.landavik.map.FixedZoomMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Starts the app as a launcher does and prints what the screen holds (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherStartsTheBookingFlowWithTheMap() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is LandavikApplication)
        // Resolving the launch intent instead of naming an activity makes the test follow
        // whichever activity the manifest declares as launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()

        assertEquals(BookingFlowActivity::class.java, activity.javaClass)
        val map = (activity as BookingFlowActivity).supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(map is FixedZoomMapFragment && map.isResumed)
        println(describe(activity.window.decorView.findViewById(android.R.id.content), ""))
    }

    /**
     * Renders one line per view, indenting two more spaces per level, and adds #entryName for
     * positive ids and the quoted text for TextViews. For example, a TextView with id title
     * directly under the root prints as two spaces, its class name, #title and its text.
     */
    private fun describe(view: View, indent: String): String {
        val id = if (view.id > 0) " #" + view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.let { " \"${it.text}\"" } ?: ""
        val children = (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { "\n" + describe(group.getChildAt(it), "$indent  ") }
        } ?: ""
        return indent + view.javaClass.name + id + text + children
    }
}
