package com.landavik.content.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Root of dialog_standard_new. The back key goes to its listener first; when the listener does
 * not take it, back does what it usually does.
 */
class StandardDialogRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private var onBackPressedListener: OnBackPressedListener? = null

    init {
        // Focus lets the back key reach this view while nothing inside it is focused.
        isFocusableInTouchMode = true
    }

    fun setOnBackPressedListener(listener: OnBackPressedListener?) {
        onBackPressedListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        requestFocus()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP &&
            onBackPressedListener?.onBackPressed() == true
        ) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    interface OnBackPressedListener {
        fun onBackPressed(): Boolean
    }
}
