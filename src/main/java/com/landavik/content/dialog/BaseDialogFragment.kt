/*
 * Base for the app's dialogs: subclasses supply the tag, custom view, button handling and callback
 * choice, while this class offers the host on attach and forwards cancel and dismiss to
 * parameterless hooks.
 */
package com.landavik.content.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.landavik.di.FragmentInjector
import com.landavik.di.InjectingSavedStateViewModelFactory
import javax.inject.Inject

abstract class BaseDialogFragment : DialogFragment() {

    @JvmField
    @Inject
    var defaultViewModelFactory: InjectingSavedStateViewModelFactory? = null

    abstract fun onCreateCustomView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View?

    abstract fun onButtonClicked(view: View, index: Int)

    /**
     * Offered the host (the parent fragment, else the activity) when the dialog attaches; true
     * when the dialog takes it as its callback.
     */
    abstract fun attachCallback(callback: Any): Boolean

    abstract fun getDialogTag(): String

    open fun onInject(fragmentInjector: FragmentInjector) {
    }

    open fun onCancel() {
    }

    open fun onDismiss() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The return value is ignored, so a dialog that declines the host still attaches.
        attachCallback(parentFragment ?: requireActivity())
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Called after super, so the framework has handled the cancel before subclasses react.
        onCancel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }
}
