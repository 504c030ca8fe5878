/*
 * Carries the phone number twice in its arguments: once as a format argument of the sub-header
 * text and once under its own key, which the click handler reads back.
 */
package com.landavik.content.booking.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.content.dialog.StandardNewDialogFragment
import com.landavik.resource.StringKey

/**
 * Shows the taxi company's number and the order id; its call button dials the number.
 */
class CallCustomerServiceDialog : StandardNewDialogFragment() {

    override fun getDialogTag(): String = DIALOG_TAG

    override fun attachCallback(callback: Any): Boolean = false

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /**
     * Any button index dials, though newInstance adds only the primary button.
     */
    override fun onButtonClicked(view: View, index: Int) {
        val phoneNumber = requireArguments().getString(BUNDLE_KEY_PHONE_NUMBER)
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    companion object {
        val DIALOG_TAG: String = CallCustomerServiceDialog::class.java.name
        private const val BUNDLE_KEY_PHONE_NUMBER = "com.landavik.content.dialog.PHONE_NUMBER"

        @JvmStatic
        fun newInstance(phoneNumber: String, publicOrderId: String): CallCustomerServiceDialog {
            val bundle = BundleBuilder()
                .addHeader(R.string.call_customer_service_title)
                .addSubHeader(StringKey.fromId(R.string.call_customer_service_details, phoneNumber, publicOrderId))
                .addPrimaryButton(R.string.call_customer_service_call)
                .build()
            // Stored after build so the click handler has the raw number, which the sub-header
            // holds only inside its formatted text.
            bundle.putString(BUNDLE_KEY_PHONE_NUMBER, phoneNumber)
            return CallCustomerServiceDialog().also { it.arguments = bundle }
        }
    }
}
