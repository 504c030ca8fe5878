/*
 * A bottom-sheet dialog asking the user to confirm editing a trip. newInstance puts the trip id in
 * the arguments and the edit listener in a field. onCreate reads the id back and forces the sheet
 * expanded, and onResume sets the translated title and makes the edit button dismiss the dialog,
 * then notify the listener. Opening, cancelling and dismissing are each tracked as analytics
 * events.
 */
package com.landavik.content.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.analytics.AnalyticsKey
import com.landavik.analytics.AnalyticsManager
import com.landavik.booking.trip.TripId
import com.landavik.content.dialog.StandardNewDialogFragment
import com.landavik.databinding.DialogTripEditConfirmationBinding
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectableFragment
import com.landavik.resource.StringKey
import com.landavik.util.Translate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject

class TripEditConfirmationDialog : StandardNewDialogFragment(), InjectableFragment {

    private var _binding: DialogTripEditConfirmationBinding? = null

    override fun onInject(fragmentInjector: FragmentInjector) {
        super.onInject(fragmentInjector)
        fragmentInjector.inject(this)
    }
    override fun onCancel() {
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_CLOSE)
    }

    override fun onDismiss() {
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_CLOSE)
    }

    /**
     * Only newInstance sets this, and it is not stored in the arguments. A dialog recreated by the
     * system therefore has no listener, and the edit button only dismisses it.
     */
    private var listener: OnEditClickListener? = null

    override fun getDialogTag(): String {
        return DIALOG_TAG
    }

    @JvmField
    @Inject
    var translate: Translate? = null

    /**
     * Falls back to id "0" when the argument is missing.
     */
    private var currentTripId: TripId = TripId.create("0")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.track(AnalyticsKey.TRIP_DETAILS_OPEN)
        currentTripId =
            TripId.create(requireArguments().getString(BUNDLE_KEY_TRIP_ID, "0"))


        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

    }


    override fun onCreateCustomView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogTripEditConfirmationBinding.inflate(inflater, parent, false)
        return _binding!!.root
    }


    override fun onResume() {
        super.onResume()

        // translate is filled during onInject, and this line throws if injection has not run.
        setDialogTitle(StringKey.fromId(R.string.activetrip_edit_title).toString(translate!!))



        _binding?.editButton?.setOnClickListener {
            dismiss()
            listener?.onClick()
        }


    }

    override fun onButtonClicked(view: View, index: Int) {
    }

    override fun attachCallback(callback: Any): Boolean {
        return false
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; it stays null until
        // onCreateCustomView runs again.
        _binding = null
    }

    companion object {
        /**
         * The class name serves as the fragment tag returned by getDialogTag.
         */
        val DIALOG_TAG: String = TripEditConfirmationDialog::class.java.name

        private const val BUNDLE_KEY_TRIP_ID =
            "com.landavik.content.dialog.TRIP_ID"

        @JvmStatic
        fun newInstance(tripId: TripId, listener: OnEditClickListener): TripEditConfirmationDialog {

            val bundle: Bundle = StandardNewDialogFragment.BundleBuilder()
                .build()
            bundle.putString(BUNDLE_KEY_TRIP_ID, tripId.id)

            val dialog = TripEditConfirmationDialog()
            dialog.listener = listener
            dialog.arguments = bundle

            return dialog
        }


    }


}
