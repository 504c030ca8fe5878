/*
 * Builds a dialog whose sub-header is the email_receipt_details string formatted with the given
 * address; it adds no buttons, no custom view and takes no host callback.
 */
package com.landavik.content.booking.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.R
import com.landavik.content.dialog.StandardNewDialogFragment
import com.landavik.resource.StringKey

/**
 * Shows the address the trip details go to. Sending is done by the booking server, which this
 * code does not hold.
 */
class EmailReceiptDialog : StandardNewDialogFragment() {

    override fun getDialogTag(): String = DIALOG_TAG

    override fun attachCallback(callback: Any): Boolean = false

    override fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /**
     * Left empty; newInstance adds no buttons.
     */
    override fun onButtonClicked(view: View, index: Int) {
    }

    companion object {
        val DIALOG_TAG: String = EmailReceiptDialog::class.java.name

        @JvmStatic
        fun newInstance(email: String): EmailReceiptDialog {
            val bundle = BundleBuilder()
                .addHeader(R.string.email_receipt_title)
                .addSubHeader(StringKey.fromId(R.string.email_receipt_details, email))
                .build()
            // The address reaches the dialog only through this bundle, which the framework keeps
            // across recreation.
            return EmailReceiptDialog().also { it.arguments = bundle }
        }
    }
}
