/*
 * Inflates the cancel-trip layout through its generated view binding and checks that each binding
 * field points at the view with the matching id. It then removes views from a plain inflation to
 * check the error that bind raises.
 */
package com.landavik.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityCancelTripBindingTest {
    private val inflater = LayoutInflater.from(startApp())

    @Test
    fun inflateBindsEveryView() {
        val binding = ActivityCancelTripBinding.inflate(inflater)
        assertSame(binding.root, binding.motionLayout)
        // reasonsLayout is a nested binding, so the view found under reasons_layout must be its
        // root rather than the included layout's parent.
        assertSame(binding.root.findViewById<View>(R.id.reasons_layout), binding.reasonsLayout.root)
        assertEquals("Cancel trip", binding.dialogTitle.text)
        assertEquals("Back", binding.backButton.text)
        assertSame(binding.dialog, binding.closeButton.parent)
        assertSame(binding.error, binding.errorIcon.parent)
        assertSame(binding.loader, binding.progressBar.parent)
    }

    @Test
    fun bindingWithoutAViewNamesTheFirstMissingOne() {
        val root = inflater.inflate(R.layout.activity_cancel_trip, null)
        for (id in listOf(R.id.subtitle, R.id.closeButton)) {
            root.findViewById<View>(id).let { (it.parent as ViewGroup).removeView(it) }
        }
        // Both subtitle and closeButton are gone, yet the expected message names only closeButton,
        // so bind stops at the first absent view in its own check order.
        val error = runCatching { ActivityCancelTripBinding.bind(root) }.exceptionOrNull()
        assertEquals("Missing required view with ID: com.landavik:id/closeButton", error?.message)
    }
}
