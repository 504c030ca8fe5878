/*
 * A bottom loader overlay that slides into a parent and fades out no sooner than a minimum visible
 * time. show attaches it and records the start time and delays, and appendDuration can lengthen
 * the minimum before hiding. hide compares the elapsed time against that schedule and then removes
 * the loader at once, defers the fade-out or fades out immediately. hideNow cancels both
 * animations and any posted fade-out, then detaches the view.
 */
package com.landavik.content.booking.dialog

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.core.view.ViewCompat
import com.landavik.databinding.LoaderBottomBinding

class LoaderViewLayoutNew(context: Context) : LoaderViewLayout(context, "", "") {
    private var minDuration: Long = 0L

    private var startDelay: Long = 0

    private var timestampStart: Long = 0

    private var fadeInAnimation: ViewPropertyAnimator? = null
    private var fadeOutAnimation: ViewPropertyAnimator? = null
    private var hasAnimatedIn: Boolean = false
    private var timestampStartFadeOutDelay: Long = 0
    private var appendedDuration: Long = 0

    private var delayedFadeOutAction: Runnable? = null

    private lateinit var binding: LoaderBottomBinding

    init {
        init(context)
    }
    private fun init(context: Context) {
        binding =
            LoaderBottomBinding.inflate(LayoutInflater.from(context), this, true)
        isClickable = true
    }


    override fun show(parent: ViewGroup, startDelay: Long, minDuration: Long) {
        parent.addView(this)

        ViewCompat.setElevation(this, 1f)

        // The 300 ms minimum is always added, so a loader shown with startDelay 0 stays off screen
        // for 300 ms. If it is hidden within that window, it is removed without any animation.
        this.startDelay = startDelay + MIN_START_DELAY_MILLIS
        this.minDuration = minDuration
        timestampStart = SystemClock.elapsedRealtime()

        startFadeInAnimation()
    }




    override fun hide(callback: Runnable) {
        val currentTime = SystemClock.elapsedRealtime() - timestampStart
        val totalDuration = minDuration + appendedDuration
        // This is the remaining wait before fading: the minimum time minus the time already
        // visible after the slide-in. For example, with startDelay 300, minDuration 1000 and hide
        // at 1200 ms, the wait is 1000 - (1200 - 800) = 600 ms. A negative value means the minimum
        // has passed.
        val startFadeOutDelay: Long = totalDuration - (currentTime - (startDelay + FADING_DURATION_MILLIS))

        // Scheduled start hasn't even been reached
        if (currentTime <= startDelay) {
            hideNow()
            callback.run()
        } else if (!hasAnimatedIn) {
            // Schedule the fade-out, since the in-animation hasn't finished yet
            if (timestampStartFadeOutDelay == 0L) {
                delayedFadeOutAction = Runnable {
                    timestampStartFadeOutDelay = 0
                    startFadeOutAnimation(callback)
                }
                timestampStartFadeOutDelay = SystemClock.elapsedRealtime()
                postDelayed(delayedFadeOutAction, startFadeOutDelay)
            }
        } else if (startFadeOutDelay >= 0) {
            // Reschedule animation and adjust timer for a cleaner transition
            if (timestampStartFadeOutDelay > 0) {
                // A fade-out already posted is replaced, and the time it has waited so far is
                // taken off appendedDuration.
                handler?.removeCallbacks(delayedFadeOutAction!!)
                appendedDuration -= SystemClock.elapsedRealtime() - timestampStartFadeOutDelay
            }

            // Fade out normally
            delayedFadeOutAction = Runnable { startFadeOutAnimation(callback) }
            timestampStartFadeOutDelay = SystemClock.elapsedRealtime()
            postDelayed(delayedFadeOutAction, startFadeOutDelay)
        } else {
            // The minimum visible time has already passed, so the fade starts now.
            startFadeOutAnimation(callback)
        }

    }

    override fun hideNow() {
        fadeInAnimation?.cancel()
        fadeOutAnimation?.cancel()
        delayedFadeOutAction?.let { handler?.removeCallbacks(it) }
        (parent as ViewGroup?)?.removeView(this)
    }

    private fun startFadeInAnimation() {
        fadeOutAnimation?.cancel()
        // The loader starts 600 px below its final position and slides up after startDelay.
        // hasAnimatedIn becomes true only when the slide ends, and hide uses that flag to decide
        // whether to defer.
        translationY = 600f
        fadeInAnimation = animate()
            .translationY(0f)
            .setStartDelay(startDelay)
            .setDuration(FADING_DURATION_MILLIS)
            .withEndAction {
                hasAnimatedIn = true
            }


        // The progress bar and label grow in from 1.3x scale and offset positions over 1.5 s, with
        // no start delay.
        binding.loadingProgressBar.alpha = 0F
        binding.loadingProgressBar.scaleX = 1.3F
        binding.loadingProgressBar.scaleY = 1.3F
        binding.loadingProgressBar.translationY = -100F

        binding.loadingProgressBar.animate()
            .alpha(1F)
            .scaleX(1F)
            .scaleY(1F)
            .translationY(0F)
            .setDuration(1500)
            .start()

        binding.loadingLabel.alpha = 0F
        binding.loadingLabel.scaleX = 1.3F
        binding.loadingLabel.scaleY = 1.3F
        binding.loadingLabel.translationY = 100F
        binding.loadingLabel.animate()
            .alpha(1F)
            .scaleX(1F)
            .scaleY(1F)
            .translationY(0F)
            .setDuration(1500)
            .start()

    }
    private fun startFadeOutAnimation(callback: Runnable) {
        fadeInAnimation?.cancel()
        // animate() hands back the same animator, so the slide-in's start delay is cleared.
        fadeOutAnimation = animate().alpha(0F)
            .setStartDelay(0)
            .setDuration(FADING_DURATION_MILLIS)
            .withEndAction{
                hideNow()
                callback.run()
            }
    }
    /**
     * Only hide calls made after this see the longer duration.
     */
    override fun appendDuration(duration: Long) {
        appendedDuration += duration
    }
    fun setText(text: String){
        binding.loadingLabel.setText(text)
    }

    companion object {
        private const val MIN_START_DELAY_MILLIS: Long = 300
        private const val FADING_DURATION_MILLIS: Long = 500
    }
}
