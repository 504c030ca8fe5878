/*
 * Shows a bottom-sheet dialog whose header, sub-header, primary and secondary buttons, background
 * and list of coloured buttons come from a StandardDialogFragmentStyle that BundleBuilder parcels
 * into the arguments. onCreateView inflates the binding, adds the view from onCreateCustomView,
 * builds the buttons, applies the style and attaches a BottomSheetBehavior that the show listener
 * expands. Closing runs through the sheet: dismiss() closes the keyboard first if it is up, then
 * animates the sheet to hidden, and BehaviourCallback finishes with dismiss or cancel once hidden
 * is reached. A global layout listener tracks the keyboard so a deferred close can resume when it
 * hides. Binding and behavior exist only between onCreateView and onDestroyView.
 */
package com.landavik.content.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.landavik.R
import com.landavik.content.base.translate.AndroidTranslate
import com.landavik.databinding.DialogStandardNewBinding
import com.landavik.resource.StringKey
import com.landavik.util.KeyboardUtil
import com.landavik.util.Translate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import kotlin.math.abs
import timber.log.Timber

abstract class StandardNewDialogFragment : BaseDialogFragment(), StandardDialogRootView.OnBackPressedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; while null, both dismiss paths fall
     * straight through to the real dismissal.
     */
    protected var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var binding: DialogStandardNewBinding? = null
    /**
     * Not reset in onDestroyView, so the first-expansion focus runs at most once per fragment
     * instance.
     */
    private var hasBeenFullyExpanded: Boolean = false
    /**
     * Empty default used when the arguments carry no style; setDialogStyle replaces it with the
     * style in use.
     */
    private var standardDialogFragmentStyle: StandardDialogFragmentStyle =
        StandardDialogFragmentStyle()
    /**
     * Set by dismiss(); when the sheet reaches hidden it picks dismiss over cancel, and onResume
     * also checks it.
     */
    private var isDismissing = false
    /**
     * Set when dismiss() had to close the keyboard first; onHideKeyboard consumes it once.
     */
    private var exitOnKeyboardHide = false

    /**
     * Whether the sheet slides in when shown; when false it starts expanded
     */
    var showAnimationEnabled = true

    /**
     * Last known keyboard state, so the callbacks below fire only when the state changes, not on
     * every layout pass.
     */
    private var keyboardShowing = false
    private val keyboardLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {

            val view = dialog!!.window!!.findViewById<View>(android.R.id.content)
            // Room the content view does not fill in its parent. Example: parent 2000 px, content
            // 1200 px, content top 80 px gives a difference of 800, so the keyboard counts as
            // shown with height 800 - 80 = 720; with content 1920 px the difference is 80, which
            // is not above the top, so it counts as hidden.
            val heightDiff = (view.parent as View).height - view.height
            val heightLayout = view.top


            if (heightDiff <= heightLayout) {
                if (keyboardShowing) {
                    // Cleared before onHideKeyboard runs, so a dismiss() called from there no
                    // longer sees the keyboard and goes on to hide the sheet.
                    keyboardShowing = false
                    onHideKeyboard()
                }
            } else if (!keyboardShowing) {
                keyboardShowing = true
                onShowKeyboard(heightDiff - heightLayout)
            }
        }
    }

    /**
     * Acts only when a close was deferred for the keyboard; the flag is cleared first so later
     * layout passes do not repeat the close.
     */
    protected fun onHideKeyboard() {
        if (!exitOnKeyboardHide) {
            return
        }
        exitOnKeyboardHide = false
        if (isDismissing) {
            dismiss()
        } else {
            cancel()
        }
    }

    /**
     * Receives the keyboard height estimated by the layout listener; it does nothing here.
     */
    protected fun onShowKeyboard(keyboardHeight: Int) {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflates with the fragment's own layoutInflater, not the inflater parameter.
        binding = DialogStandardNewBinding.inflate(layoutInflater, container, false)

        binding!!.root.setOnBackPressedListener(this)
        // Taps on the root, outside the child views that handle touches, cancel the dialog through
        // CancelOnTouchListener.
        binding!!.root.setOnTouchListener(CancelOnTouchListener())

        // custom layout
        val customLayout = onCreateCustomView(inflater, binding!!.dialogCustomLayout, savedInstanceState)
        // The custom view is added before setDialogStyle runs, which hides the container when it
        // has no child.
        if (customLayout != null) {
            binding!!.dialogCustomLayout.addView(customLayout)
        }

        var style = standardDialogFragmentStyle
        // Style from the arguments, when present, overrides the default style.
        if (arguments != null && requireArguments().getParcelable<StandardDialogFragmentStyle?>(BUNDLE_KEY_DIALOG_STYLE) != null) {
            style =
                requireArguments().getParcelable(BUNDLE_KEY_DIALOG_STYLE)!!
        }

        inflateButtonsInView(
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            binding!!.dialogButtonList,
            style.buttons
        )

        //Bottom sheet behaviour
        bottomSheetBehavior = BottomSheetBehavior.from(binding!!.dialogScrollview)
        // Swipe-to-hide is only allowed when cancelable; skipCollapsed sends a downward swipe
        // straight to hidden.
        bottomSheetBehavior!!.isHideable = isCancelable
        bottomSheetBehavior!!.skipCollapsed = true
        // Starting hidden and expanding in the show listener makes the sheet slide in; starting
        // expanded skips that.
        if (showAnimationEnabled) {
            bottomSheetBehavior!!.state =
                BottomSheetBehavior.STATE_HIDDEN //start off with it hidden, only show once initialized
        } else {
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
        bottomSheetBehavior!!.addBottomSheetCallback(BehaviourCallback())

        // Applied after the custom view and style buttons exist, because it sets visibility from
        // their counts.
        setDialogStyle(binding!!.root, style)

        // Goes through dismiss(), so the close button also waits for the keyboard and animates the
        // sheet away.
        binding!!.closeButton.setOnClickListener { dismiss() }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here and removed in onDestroyView before the binding is dropped.
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }



    override fun onResume() {
        super.onResume()
        // Completes a pending dismissal whose sheet already reached hidden; with the state hidden,
        // dismiss() takes its direct path.
        if (isDismissing && bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed while the binding still exists, since the root view is needed to reach its
        // observer.
        binding!!.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        binding = null
        bottomSheetBehavior = null
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun dismiss() {
        // Direct path: without a behavior, or once the sheet is hidden, the fragment is really
        // dismissed; otherwise the sheet is animated away first and BehaviourCallback calls back
        // here once it is hidden.
        if (bottomSheetBehavior == null || bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
            super.dismiss()
            return
        }

        // Set to close either with swipe or after keyboard is closed
        isDismissing = true
        // Keyboard up: only start hiding it; onHideKeyboard calls dismiss() again once the layout
        // listener sees it gone.
        if (view != null && keyboardShowing) { // close keyboard, so when it's finished it dismisses
            exitOnKeyboardHide = true
            KeyboardUtil.hideKeyboard(requireView())
            return
        }
        // Hides dialog
        bottomSheetBehavior!!.isHideable = true
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior!!.isDraggable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dialog.cancel() and other window-level dismissals end here; while the sheet is visible
        // they are sent to the fragment's animated dismiss instead of closing at once.
        val dialog = object : Dialog(requireActivity(), R.style.DialogTheme) {
            override fun dismiss() {
                if (bottomSheetBehavior == null || bottomSheetBehavior!!.state == BottomSheetBehavior.STATE_HIDDEN) {
                    super.dismiss()
                    return
                }
                this@StandardNewDialogFragment.dismiss()
            }
        }
        dialog.setOnShowListener {
            // Expands once the window is shown, which animates in from the hidden start state.
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * @return Returns custom view inside dialog root view, null if none has been added
     */
    protected val customView: View?
        get() = if (binding!!.dialogCustomLayout.childCount == 0) {
            // Only the first child of the custom container counts as the custom view.
            null
        } else {
            binding!!.dialogCustomLayout.getChildAt(0)
        }

    override fun setCancelable(cancelable: Boolean) {
        // Applied to the behavior too, so swipe-to-hide stays in step with cancelability.
        super.setCancelable(cancelable)
        // This keeps swipe-to-hide in step with cancelability. Before onCreateView there is no
        // behavior yet, and onCreateView reads isCancelable itself.
        bottomSheetBehavior?.isHideable = cancelable
    }

    protected fun cancel() {
        // Cancels through the dialog, whose overridden dismiss animates the sheet away if it is
        // still visible.
        if (dialog != null) {
            dialog!!.cancel()
        }
    }

    /**
     * View to focus and show the keyboard for when the sheet is first fully expanded
     */
    protected fun getKeyboardFocusView(): View? {
        // Always null here, so the first full expansion shows no keyboard.
        return null
    }

    protected fun setContentBackground(@DrawableRes drawableRes: Int) {
        binding!!.dialogContent.background =
            ResourcesCompat.getDrawable(resources, drawableRes, null)
    }

    protected fun setDialogTitle(text: String?) {
        binding!!.title.text = text
    }

    protected fun hideLine() {
        binding!!.line.visibility = View.GONE
    }

    private fun setDialogStyle(view: View?, style: StandardDialogFragmentStyle) {

        // Stored before the null check, so the style is kept even when there is no view to apply
        // it to.
        standardDialogFragmentStyle = style

        if (view == null) {
            return
        }

        val contentBackground = style.contentBackgroundDrawable
        // A resource id of 0 means no background was chosen, so the layout's own background stays.
        if (contentBackground != 0) {
            setContentBackground(contentBackground)
        }

        // Texts, each through getValueOfStringKey; the title keeps what setDialogTitle gives it
        // when there is no header.
        style.headerText?.let { binding!!.title.text = getValueOfStringKey(it) }
        showStringKey(binding!!.subHeader, style.subHeaderText)
        showStringKey(binding!!.primaryButton, style.primaryButtonText)
        showStringKey(binding!!.secondaryButton, style.secondaryButtonText)
        // The primary and secondary buttons come after the style's buttons in the click index.
        binding!!.primaryButton.setOnClickListener { onButtonClicked(it, style.buttons.size) }
        // With three style buttons, those report indices 0 to 2, the primary button 3 and the
        // secondary 4.
        binding!!.secondaryButton.setOnClickListener { onButtonClicked(it, style.buttons.size + 1) }

        // Visibility
        binding!!.dialogCustomLayout.visibility =
            if (binding!!.dialogCustomLayout.childCount == 0) View.GONE else View.VISIBLE
        // The button list is shown only when the style has buttons.
        binding!!.dialogButtonList.visibility =
            if (style.buttons.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun showStringKey(view: TextView, stringKey: StringKey?) {
        view.text = stringKey?.let { getValueOfStringKey(it) }
        // A null key clears the text and hides the view; a key that fails to format still shows
        // the view, but with empty text.
        view.visibility = if (stringKey == null) View.GONE else View.VISIBLE
    }

    /**
     * Formats the key with an AndroidTranslate built on the current context; on
     * IllegalArgumentException it logs the id, key, value and arguments and returns an empty
     * string instead of throwing.
     */
    private fun getValueOfStringKey(stringKey: StringKey): String {
        val translate: Translate = AndroidTranslate(context)
        return try {
            stringKey.toString(translate)
        } catch (e: IllegalArgumentException) {
            Timber.e(
                "Could not format StringKey with id:\"" +
                        (if (stringKey.getResId() == null) "null" else resources.getResourceName(stringKey.getResId()!!)) +
                        "\", key:\"" +
                        stringKey.getKey() +
                        "\", value:\"" +
                        stringKey.getValue() +
                        "\" and arguments:\"" +
                        stringKey.getArgs().contentToString() +
                        "\""
            )
            ""
        }
    }

    private fun inflateButtonsInView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup, buttonStyles: List<StandardDialogFragmentStyle.DialogStyleButton>
    ) {
        // Cleared first so a repeated call does not add the buttons twice.
        parent.removeAllViews()

        var i = 0
        for (button in buttonStyles) {
            val buttonView = layoutInflater.inflate(
                R.layout.dialog_standard_button,
                parent,
                false
            ) as Button
            // The button text is a string resource id, resolved here without StringKey.
            buttonView.text = getString(button.text)
            buttonView.setTextColor(
                ResourcesCompat.getColorStateList(
                    resources,
                    button.textColor,
                    null
                )
            )

            // Set ripple effect
            if (buttonView is MaterialButton) {
                buttonView.setRippleColorResource(button.rippleColor)
            }
            // A copy is needed because the lambda would otherwise capture the loop variable and
            // read its final value at click time.
            val finalI = i
            buttonView.setOnClickListener { onButtonClicked(buttonView, finalI) }
            buttonView.isEnabled = button.enabled
            parent.addView(buttonView)
            ++i
        }
    }

    private fun onFirstTimeCardFullyExpanded() {
        val focusView = getKeyboardFocusView() ?: return
        // The keyboard is requested only if the view actually took focus.
        if (!focusView.requestFocus()) {
            return
        }
        KeyboardUtil.showKeyboard(focusView)
    }

    /**
     * Finishes closes and handles the first full expansion as the sheet's state changes.
     */
    private inner class BehaviourCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {

            // Close dialog if dismissed
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // DialogFragment.dismiss commits a fragment transaction, which is not allowed
                // after state is saved, so in that case, or without a pending dismissal, the
                // dialog is cancelled instead.
                if (isDismissing && !isStateSaved) {
                    dismiss()
                } else {
                    cancel()
                }

                // Focus the keyboard focus view the first time the sheet is fully expanded
            } else if (newState == BottomSheetBehavior.STATE_EXPANDED && !hasBeenFullyExpanded) {
                hasBeenFullyExpanded = true
                onFirstTimeCardFullyExpanded()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Collects header, sub-header, background, primary and secondary texts and the ordered button
     * list into one style. Buttons keep the order they are added in, which is the index passed to
     * onButtonClicked.
     */
    class BundleBuilder {
        private val style: StandardDialogFragmentStyle = StandardDialogFragmentStyle()

        /**
         * Resource-id overloads wrap the id with StringKey.fromId and defer to the StringKey
         * version.
         */
        fun addHeader(@StringRes header: Int): BundleBuilder {
            return addHeader(StringKey.fromId(header))
        }

        fun addHeader(header: StringKey): BundleBuilder {
            style.headerText = header
            return this
        }

        fun addSubHeader(@StringRes subHeader: Int): BundleBuilder {
            return addSubHeader(StringKey.fromId(subHeader))
        }

        fun addSubHeader(subHeader: StringKey): BundleBuilder {
            style.subHeaderText = subHeader
            return this
        }

        fun setContentBackground(@DrawableRes drawable: Int): BundleBuilder {
            style.contentBackgroundDrawable = drawable
            return this
        }

        fun addPrimaryButton(@StringRes primaryButtonTitleResId: Int): BundleBuilder {
            return addPrimaryButton(StringKey.fromId(primaryButtonTitleResId))
        }

        fun addPrimaryButton(primaryButtonTitle: StringKey): BundleBuilder {
            style.primaryButtonText = primaryButtonTitle
            return this
        }

        fun addSecondaryButton(@StringRes secondaryButtonTitleResId: Int): BundleBuilder {
            return addSecondaryButton(StringKey.fromId(secondaryButtonTitleResId))
        }

        fun addSecondaryButton(secondaryButtonTitle: StringKey): BundleBuilder {
            style.secondaryButtonText = secondaryButtonTitle
            return this
        }

        /**
         * Positive, negative and neutral buttons differ only in the preset text and ripple colours
         * passed to addButton.
         */
        fun addPositiveButton(@StringRes buttonText: Int): BundleBuilder {
            return addButton(
                buttonText,
                POSITIVE_BUTTON_TEXT_COLOR,
                POSITIVE_BUTTON_RIPPLE_COLOR
            )
        }

        fun addNegativeButton(@StringRes buttonText: Int): BundleBuilder {
            return addButton(
                buttonText,
                NEGATIVE_BUTTON_TEXT_COLOR,
                NEGATIVE_BUTTON_RIPPLE_COLOR
            )
        }

        fun addNeutralButton(@StringRes buttonText: Int): BundleBuilder {
            return addButton(
                buttonText,
                NEUTRAL_BUTTON_TEXT_COLOR,
                NEUTRAL_BUTTON_RIPPLE_COLOR
            )
        }

        fun addPositiveButton(@StringRes buttonText: Int, enabled: Boolean): BundleBuilder {
            return addButton(
                buttonText,
                POSITIVE_BUTTON_TEXT_COLOR,
                POSITIVE_BUTTON_RIPPLE_COLOR,
                enabled
            )
        }

        fun addNegativeButton(@StringRes buttonText: Int, enabled: Boolean): BundleBuilder {
            return addButton(
                buttonText,
                NEGATIVE_BUTTON_TEXT_COLOR,
                NEGATIVE_BUTTON_RIPPLE_COLOR,
                enabled
            )
        }

        fun addNeutralButton(@StringRes buttonText: Int, enabled: Boolean): BundleBuilder {
            return addButton(
                buttonText,
                NEUTRAL_BUTTON_TEXT_COLOR,
                NEUTRAL_BUTTON_RIPPLE_COLOR,
                enabled
            )
        }

        fun addButton(
            @StringRes buttonText: Int, @ColorRes textColor: Int, @ColorRes rippleColor: Int
        ): BundleBuilder {
            // Constructor order is text colour, ripple colour, then text.
            style.buttons.add(
                StandardDialogFragmentStyle.DialogStyleButton(
                    textColor,
                    rippleColor,
                    buttonText
                )
            )
            return this
        }

        fun addButton(
            @StringRes buttonText: Int,
            @ColorRes textColor: Int,
            @ColorRes rippleColor: Int,
            enabled: Boolean
        ): BundleBuilder {
            style.buttons.add(
                StandardDialogFragmentStyle.DialogStyleButton(textColor, rippleColor, buttonText, enabled)
            )
            return this
        }

        /**
         * The style is stored under the key that onCreateView reads back.
         */
        fun build(): Bundle {
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_KEY_DIALOG_STYLE, style)
            return bundle
        }

        companion object {
            /**
             * Colour resource ids used by the positive, negative and neutral presets.
             */
            @ColorRes
            private val POSITIVE_BUTTON_RIPPLE_COLOR = R.color.cab_dialog_positive_blue_ripple

            @ColorRes
            private val NEGATIVE_BUTTON_RIPPLE_COLOR = R.color.cab_dialog_negative_red_ripple

            @ColorRes
            private val NEUTRAL_BUTTON_RIPPLE_COLOR = R.color.cab_dialog_neutral_grey_ripple

            @ColorRes
            private val POSITIVE_BUTTON_TEXT_COLOR =  R.color.cab_dialog_positive_blue

            @ColorRes
            private val NEGATIVE_BUTTON_TEXT_COLOR = R.color.cab_dialog_negative_red

            @ColorRes
            private val NEUTRAL_BUTTON_TEXT_COLOR = R.color.cab_dialog_neutral_grey
        }

    }

    /**
     * Cancels the dialog on a tap: ACTION_DOWN arms it, each ACTION_MOVE keeps it armed only while
     * the move is within 10 px on both axes, and ACTION_UP cancels if still armed. Events are
     * consumed only while the dialog is cancelable.
     */
    private inner class CancelOnTouchListener : View.OnTouchListener {
        private var shouldCancel = false
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            Timber.d(event.toString())

            if (!isCancelable) {
                return false
            }

            // determine if this is a "click"
            if (event.action == MotionEvent.ACTION_DOWN) {
                shouldCancel = true
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                // A move with no historical samples cannot be measured; it is not consumed and
                // leaves the armed state as it is.
                if (event.historySize < 1) {
                    return false
                }
                // Compares against the oldest sample batched into this event, not the down
                // position. Example: a batch from x=100 to x=106 is 6 px, so the tap stays armed;
                // to x=115 it is 15 px and the tap is dropped.
                shouldCancel = (shouldCancel
                        and (abs(event.x - event.getHistoricalX(0)) < MAX_DISTANCE_PIXELS)
                        and (abs(event.y - event.getHistoricalY(0)) < MAX_DISTANCE_PIXELS))
            } else if (event.action == MotionEvent.ACTION_UP) {
                if (shouldCancel) {
                    cancel()
                }
            }
            return true
        }
    }

    companion object {
        /**
         * Raw pixels, not density-independent units.
         */
        private const val MAX_DISTANCE_PIXELS = 10f

        /**
         * Argument key shared by BundleBuilder.build and onCreateView.
         */
        private const val BUNDLE_KEY_DIALOG_STYLE = "com.landavik.content.dialog.STYLE"
    }


}
