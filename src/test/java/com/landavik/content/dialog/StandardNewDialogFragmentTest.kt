/*
 * Exercises the bottom-sheet dialog base class through a minimal subclass that records button
 * indexes, cancels, the sheet state seen at view creation and the callback offered to it. The
 * tests cover builder-driven texts and buttons, hiding of unset parts, and the
 * hidden-then-expanded show. They also cover closing, outside taps and drags, cancelability and
 * back.
 */
package com.landavik.content.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.landavik.R
import com.landavik.booking.BookingFlowActivity
import com.landavik.idle
import com.landavik.startApp
import com.landavik.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StandardNewDialogFragmentTest {

    /**
     * SampleDialog accepts any callback and keeps it in offered, so a test can see which object
     * the base class offers. It supplies no custom view.
     */
    class SampleDialog : StandardNewDialogFragment() {
        val clicks = mutableListOf<Int>()
        var cancels = 0
        var initialState = 0
        var offered: Any? = null

        override fun getDialogTag() = "sample"
        override fun attachCallback(callback: Any): Boolean {
            offered = callback
            return true
        }

        override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? = null
        override fun onButtonClicked(view: View, index: Int) {
            clicks += index
        }

        override fun onCancel() {
            cancels++
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Reads the sheet state right after the base setup, before the show animation runs.
            // The sheet test compares this with the state after idling.
            initialState = bottomSheetBehavior!!.state
        }
    }

    private val activity: BookingFlowActivity = startApp()

    /**
     * show puts the builder's bundle into the arguments before showing, then idles so the sheet is
     * laid out and has expanded.
     */
    private fun show(builder: StandardNewDialogFragment.BundleBuilder = StandardNewDialogFragment.BundleBuilder()) =
        SampleDialog().also {
            it.arguments = builder.build()
            activity.showDialog(it)
            idle()
        }

    private fun sheetState(dialog: SampleDialog) =
        BottomSheetBehavior.from(dialog.requireView().findViewById<View>(R.id.dialog_scrollview)).state

    private fun isShown(dialog: SampleDialog) = activity.supportFragmentManager.findFragmentByTag("sample") === dialog

    @Test
    fun builderDialogShowsItsTextsAndButtons() {
        val dialog = show(
            StandardNewDialogFragment.BundleBuilder()
                .addHeader(R.string.call_customer_service_title)
                .addSubHeader(R.string.activetrip_edit_text)
                .addPositiveButton(R.string.activetrip_edit_button)
                .addNegativeButton(R.string.cancel_trip_back, false)
                .addPrimaryButton(R.string.call_customer_service_call)
                .addSecondaryButton(R.string.cancel_trip_confirm)
        )
        // The base class offers the hosting activity as the callback.
        assertSame(activity, dialog.offered)
        val view = dialog.requireView()
        assertEquals("Call customer service", view.findViewById<TextView>(R.id.title).text)
        val subHeader = view.findViewById<TextView>(R.id.sub_header)
        assertEquals("Do you want to change this booking?", subHeader.text)
        assertEquals(View.VISIBLE, subHeader.visibility)

        // Positive and negative buttons go into the button list in the order added, as children 0
        // and 1. The false flag on the negative one disables it and gives it a different text
        // colour.
        val list = view.findViewById<LinearLayout>(R.id.dialog_button_list)
        val positive = list.getChildAt(0) as Button
        val negative = list.getChildAt(1) as Button
        assertEquals(listOf("Edit", "Back"), listOf(positive.text, negative.text))
        assertEquals(0xFF1565C0.toInt(), positive.currentTextColor)
        assertEquals(0xFF9E9E9E.toInt(), negative.currentTextColor)
        assertTrue(positive.isEnabled)
        assertFalse(negative.isEnabled)

        val primary = view.findViewById<Button>(R.id.primary_button)
        val secondary = view.findViewById<Button>(R.id.secondary_button)
        assertEquals(listOf("Call", "Cancel trip"), listOf(primary.text, secondary.text))
        positive.performClick()
        primary.performClick()
        secondary.performClick()
        // Clicks report 0 for positive, 2 for primary and 3 for secondary, and the disabled
        // negative button is never clicked.
        assertEquals(listOf(0, 2, 3), dialog.clicks)
    }

    @Test
    fun unsetTextsAndButtonsAreHidden() {
        val view = show().requireView()
        // With an empty builder, the sub-header, both single buttons and the button list are gone,
        // not just blank.
        for (id in listOf(R.id.sub_header, R.id.primary_button, R.id.secondary_button, R.id.dialog_button_list)) {
            assertEquals(View.GONE, view.findViewById<View>(id).visibility)
        }
    }

    @Test
    fun sheetStartsHiddenAndExpandsWhenShown() {
        val dialog = show()
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, dialog.initialState)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState(dialog))

        // Turning off showAnimationEnabled before showing makes the sheet start expanded, so
        // onViewCreated already sees the final state.
        val still = SampleDialog().also { it.showAnimationEnabled = false }
        activity.showDialog(still)
        idle()
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, still.initialState)
    }

    @Test
    fun closeButtonHidesTheSheetThenRemovesTheDialog() {
        val dialog = show()
        // The close button starts the sheet hiding and leaves the dialog attached and showing
        // while it settles. Only after idling is the dialog removed, and no cancel is counted.
        dialog.requireView().findViewById<View>(R.id.close_button).performClick()
        assertTrue(isShown(dialog))
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals(BottomSheetBehavior.STATE_SETTLING, sheetState(dialog))

        idle()
        assertFalse(isShown(dialog))
        assertNull(dialog.dialog)
        assertEquals(0, dialog.cancels)
    }

    @Test
    fun tapBesideTheSheetCancelsAndDragDoesNot() {
        val dialog = show()
        val root = dialog.requireView()
        // A down, a move batched to 40,40 and an up form a drag beside the sheet, which must not
        // cancel.
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10f, 10f))
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10f, 10f).apply { addBatch(0, 40f, 40f, 1f, 1f, 0) })
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40f, 40f))
        idle()
        assertEquals(0, dialog.cancels)

        // A plain tap at the same point cancels only while the dialog is cancelable, and that
        // cancel also removes the dialog.
        dialog.isCancelable = false
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10f, 10f))
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10f, 10f))
        idle()
        assertEquals(0, dialog.cancels)

        dialog.isCancelable = true
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10f, 10f))
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10f, 10f))
        idle()
        assertEquals(1, dialog.cancels)
        assertFalse(isShown(dialog))
    }

    @Test
    fun cancelabilitySetBeforeShowingHoldsForTheSheet() {
        val dialog = SampleDialog().also { it.isCancelable = false }
        activity.showDialog(dialog)
        idle()
        // Cancelable set to false before showing must reach the sheet behaviour as not hideable.
        assertFalse(BottomSheetBehavior.from(dialog.requireView().findViewById<View>(R.id.dialog_scrollview)).isHideable)
    }

    @Test
    fun backCancelsTheDialog() {
        val dialog = show()
        val window = dialog.dialog!!
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertEquals(1, dialog.cancels)
        assertFalse(isShown(dialog))
        // Back cancels and removes the dialog but leaves the fragment in the content area in
        // place.
        assertNotNull(activity.supportFragmentManager.findFragmentById(android.R.id.content))
    }
}
