/*
 * Shows the trip options and edit-confirmation dialogs on the booking activity and checks their
 * injected fields, titles and the event names recorded from Timber. It also checks what each
 * option opens, depending on whether the shared booking flow holds an active trip.
 */
package com.landavik.content.booking.dialog

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.landavik.R
import com.landavik.TimberRecorder
import com.landavik.booking.flowstate.BookingFlow
import com.landavik.booking.trip.ActiveTrip
import com.landavik.booking.trip.TripId
import com.landavik.idle
import com.landavik.startApp
import com.landavik.user.UserEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TripDialogsTest {
    /**
     * These fields start the app and begin recording anew for each test, since JUnit builds a
     * fresh instance per test method.
     */
    private val activity = startApp()
    private val fragments = activity.supportFragmentManager
    private val analytics = TimberRecorder()
    private val trip = ActiveTrip(TripId.create("42"), "ORD-7", ActiveTrip.DeliveryCompanyInformation("+4618100100"))

    /**
     * tearDown uproots the recorder and clears the active trip set on the shared BookingFlow
     * instance, so later tests start without one.
     */
    @After
    fun tearDown() {
        analytics.close()
        BookingFlow.getInstance().activeTrip = null
    }

    private fun showOptions(): TripOptionsDialog = TripOptionsDialog.newInstance(TripId.create("42")).also {
        activity.showDialog(it)
        // Idling after each show or tap lets pending fragment transactions and dialog shows run
        // before the asserts.
        idle()
    }

    private fun tap(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun text(dialog: DialogFragment?, id: Int) = dialog!!.requireView().findViewById<TextView>(id).text.toString()

    private fun shown(tag: String) = fragments.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun optionsOpenTitledWithInjectedTranslate() {
        val options = showOptions()
        assertNotNull(options.translate)
        assertNotNull(options.defaultViewModelFactory)
        assertEquals("Trip options", text(options, R.id.title))
        assertEquals(listOf("TRIP_DETAILS_OPEN"), analytics.messages)

        // Back is sent as a down and an up. The test expects the close event logged twice for this
        // one dismissal.
        options.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        options.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertNull(shown(TripOptionsDialog.DIALOG_TAG))
        assertEquals(listOf("TRIP_DETAILS_OPEN", "TRIP_DETAILS_CLOSE", "TRIP_DETAILS_CLOSE"), analytics.messages)
    }

    @Test
    fun callOpensCustomerServiceThatDialsTheCompany() {
        BookingFlow.getInstance().activeTrip = trip
        val options = showOptions()
        tap(options, R.id.action_call)
        assertTrue(analytics.messages.contains("CARD_TAP_CALL"))
        val call = shown(CallCustomerServiceDialog.DIALOG_TAG)
        // The sub-header joins the company phone and the order reference on two lines, both taken
        // from the active trip.
        assertEquals("+4618100100\nOrder ORD-7", text(call, R.id.sub_header))

        tap(call!!, R.id.primary_button)
        // Dialling is checked as the next activity start Robolectric recorded: an ACTION_DIAL
        // intent with a tel URI of the company number.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+4618100100", dial.dataString)
    }

    @Test
    fun bookAgainAndReturnCloseOptionsAndOpenBookTrip() {
        BookingFlow.getInstance().activeTrip = trip
        tap(showOptions(), R.id.action_book_again)
        // Book-again and book-return each close the options first, and the book dialog shows the
        // trip id 42 in its sub-header.
        assertNull(shown(TripOptionsDialog.DIALOG_TAG))
        val again = shown(BookTripDialog.DIALOG_TAG)
        assertEquals("Book this trip again", text(again, R.id.title))
        assertEquals("Trip 42", text(again, R.id.sub_header))
        again!!.dismiss()
        idle()

        tap(showOptions(), R.id.action_book_return)
        assertNull(shown(TripOptionsDialog.DIALOG_TAG))
        assertEquals("Book the return trip", text(shown(BookTripDialog.DIALOG_TAG), R.id.title))
    }

    @Test
    fun sendDetailsOpensEmailReceiptWithTheUsersAddress() {
        BookingFlow.getInstance().activeTrip = trip
        // The receipt text uses the signed-in user's email. With a null email, the address part of
        // the sentence is left blank.
        activity.useCases.userUseCase.user = UserEntity("rider@example.com")
        tap(showOptions(), R.id.action_send_details)
        assertTrue(analytics.messages.contains("CARD_TAP_EMAIL_TRIP"))
        val email = shown(EmailReceiptDialog.DIALOG_TAG)
        assertEquals("The trip details go to rider@example.com", text(email, R.id.sub_header))
        email!!.dismiss()
        idle()

        activity.useCases.userUseCase.user = UserEntity(null)
        // The options dialog is still there once the email dialog is dismissed, so it is found
        // again by tag and tapped.
        tap(shown(TripOptionsDialog.DIALOG_TAG)!!, R.id.action_send_details)
        assertEquals("The trip details go to ", text(shown(EmailReceiptDialog.DIALOG_TAG), R.id.sub_header))
    }

    @Test
    fun withoutActiveTripTheOptionsOpenNothing() {
        val options = showOptions()
        // With no active trip, none of the four actions adds a fragment. Only the options dialog's
        // tag remains, and untagged fragments are skipped.
        for (id in listOf(R.id.action_call, R.id.action_book_again, R.id.action_book_return, R.id.action_send_details)) {
            tap(options, id)
        }
        assertEquals(listOf(TripOptionsDialog.DIALOG_TAG), fragments.fragments.mapNotNull { it.tag })
    }

    @Test
    fun editConfirmationClosesThenCallsTheListener() {
        var edits = 0
        // The listener is passed at creation. After the edit tap, the test expects it called once,
        // the dialog gone, and the open and close events logged.
        val dialog = TripEditConfirmationDialog.newInstance(TripId.create("42"), object : OnEditClickListener {
            override fun onClick() {
                edits++
            }
        })
        activity.showDialog(dialog)
        idle()
        assertNotNull(dialog.translate)
        assertEquals("Edit trip", text(dialog, R.id.title))

        tap(dialog, R.id.edit_button)
        assertEquals(1, edits)
        assertNull(shown(TripEditConfirmationDialog.DIALOG_TAG))
        assertEquals(listOf("TRIP_DETAILS_OPEN", "TRIP_DETAILS_CLOSE"), analytics.messages)
    }
}
