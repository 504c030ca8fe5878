/*
 * A bottom-sheet dialog offering actions on the active trip: call support, book again, book a
 * return trip, and email trip details. onCreate reads the trip id from the arguments,
 * onCreateCustomView inflates the binding, and onResume sets the title and click listeners;
 * onDestroyView clears the binding again. Each action reads the active trip from BookingFlow, does
 * nothing beyond analytics when there is none, and opens a follow-up dialog through the host
 * activity, which is cast to BookingFlowActivity. Opening and closing are reported to
 * AnalyticsManager.
 */
package com.landavik.content.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.booking.BookingFlowActivity
import com.landavik.booking.flowstate.BookingFlow
import com.landavik.booking.trip.TripId
import com.landavik.content.dialog.StandardNewDialogFragment
import com.landavik.databinding.DialogTripOptionsBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.resource.StringKey
import com.landavik.user.UserEntity
import com.landavik.util.StringUtil
import com.landavik.util.Translate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject

class TripOptionsDialog : StandardNewDialogFragment(), InjectableFragment {

    private var _binding: DialogTripOptionsBinding? = null
    /**
     * Holds id "0" until onCreate replaces it; "0" is also the fallback when the argument is
     * absent.
     */
    private var currentTripId: TripId = TripId.create("0")

    @JvmField
    @Inject
    var translate: Translate? = null

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        // Injection fills translate, which onResume dereferences with !!, so this has to run
        // before the dialog resumes.
        fragmentInjector.inject(this)
    }

    /**
     * Cancel and dismiss both report the same close event.
     */
    override fun onCancel() {
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_CLOSE)
    }

    override fun onDismiss() {
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_CLOSE)
    }

    /**
     * Returning false means no callback object is accepted by this dialog.
     */
    override fun attachCallback(callback: Any): Boolean {
        return false
    }

    override fun onButtonClicked(view: View, index: Int) {
    }

    override fun getDialogTag(): String {
        return DIALOG_TAG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_OPEN)
        // requireArguments throws if the fragment was created without arguments; newInstance
        // always sets them.
        currentTripId = TripId.create(requireArguments().getString(BUNDLE_KEY_TRIP_ID, "0"))

        // The behavior may be null here; when present, the sheet opens fully expanded instead of
        // peeking.
        bottomSheetBehavior?.let { behavior ->
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogTripOptionsBinding.inflate(inflater, parent, false)
        return _binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // The title and the listeners below are applied on every resume; the safe calls skip them
        // when no view is bound.
        setDialogTitle(StringKey.fromId(R.string.activetrip_action_options).toString(translate!!))

        _binding?.actionCall?.setOnClickListener { onCallSupportActionClicked() }
        _binding?.actionBookAgain?.setOnClickListener { onBookAgainActionClicked() }
        _binding?.actionBookReturn?.setOnClickListener { onBookReturnActionClicked() }
        _binding?.actionSendDetails?.setOnClickListener { onEmailTripDetailsClicked() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the dialog holds no views after they are destroyed.
        _binding = null
    }

    private fun onCallSupportActionClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_CALL)
        // With no active trip the tap is still tracked, but no dialog opens.
        BookingFlow.getInstance().activeTrip?.let { trip ->
            val companyPhoneNumber = trip.deliveryCompanyInformation().companyPhoneNumber
            (activity as BookingFlowActivity).showDialog(CallCustomerServiceDialog.newInstance(companyPhoneNumber, trip.publicOrderId()))
        }
    }

    private fun onBookAgainActionClicked() {
        // Dismisses this dialog before showing the booking dialog, so only the latter remains
        // open.
        BookingFlow.getInstance().activeTrip?.let { trip ->
            dismiss()
            (activity as BookingFlowActivity).showDialog(BookTripDialog.newInstanceBookTripAgain(trip.id()))
        }
    }

    private fun onBookReturnActionClicked() {
        BookingFlow.getInstance().activeTrip?.let { trip ->
            dismiss()
            (activity as BookingFlowActivity).showDialog(BookTripDialog.newInstanceBookReturnTrip(trip.id()))
        }
    }

    private fun onEmailTripDetailsClicked() {
        AnalyticsManager.track(AnalyticsKey.CARD_TAP_EMAIL_TRIP)
        BookingFlow.getInstance().activeTrip?.let {
            // A null email address becomes the empty default.
            val defaultEmail = StringUtil.emptyIfNull(user.emailAddress)
            (activity as BookingFlowActivity).showDialog(EmailReceiptDialog.newInstance(defaultEmail))
        }
    }

    /**
     * Resolved through the host on each access; the cast assumes the host is BookingFlowActivity
     * and throws otherwise.
     */
    protected val user: UserEntity
        get() {
            return (activity as BookingFlowActivity).useCases.userUseCase.requireUser()
        }

    companion object {

        private const val BUNDLE_KEY_TRIP_ID = "com.landavik.content.dialog.TRIP_ID"

        /**
         * The fully qualified class name serves as the fragment tag.
         */
        val DIALOG_TAG: String = TripOptionsDialog::class.java.name

        @JvmStatic
        fun newInstance(tripId: TripId): TripOptionsDialog {
            // Starts from the base dialog arguments and adds the trip id under the key that
            // onCreate reads back.
            val args = StandardNewDialogFragment.BundleBuilder()
                .build()
                .also {
                    it.putString(BUNDLE_KEY_TRIP_ID, tripId.id)
                }
            return TripOptionsDialog().also { it.arguments = args }
        }
    }
}
