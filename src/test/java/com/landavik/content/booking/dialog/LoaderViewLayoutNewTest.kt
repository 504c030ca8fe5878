/*
 * Runs the loader's slide-in, minimum display time and fade-out on a paused Choreographer. It
 * moves the main looper's clock by hand so each animation can be sampled at known times.
 */
package com.landavik.content.booking.dialog

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.landavik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.landavik.startApp
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoaderViewLayoutNewTest {
    private lateinit var parent: ViewGroup
    private lateinit var loader: LoaderViewLayoutNew
    private var calls = 0

    // A paused Choreographer draws frames only as the clock moves, so animations take real time.
    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true)
        val activity = startApp()
        idle(100)
        parent = activity.findViewById(android.R.id.content)
        loader = LoaderViewLayoutNew(activity)
    }

    // idleFor runs due tasks only at the end of its span, so the clock goes in 10 ms steps.
    private fun idle(ms: Long) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

    private fun assertShown() {
        assertSame(parent, loader.parent)
        assertEquals(1f, loader.alpha, 0f)
        assertEquals(0, calls)
    }

    @Test
    fun showSlidesInAfterStartDelayAndShowsText() {
        // With a 200 ms start delay, the loader is attached and labelled at once. It is unmoved at
        // 480 ms after show, partway at 750 ms and settled at 0 by 1050 ms.
        loader.show(parent, 200, 1000)
        loader.setText("Finding a car")
        assertSame(parent, loader.parent)
        assertEquals("Finding a car", loader.findViewById<TextView>(R.id.loading_label).text.toString())
        idle(480)
        assertEquals(600f, loader.translationY, 0f)
        idle(270)
        assertTrue("translationY ${loader.translationY}", loader.translationY in 1f..599f)
        idle(300)
        assertEquals(0f, loader.translationY, 0f)
        assertTrue(loader.findViewById<TextView>(R.id.loading_label).isShown)
    }

    @Test
    fun hideBeforeSlideInRemovesAtOnce() {
        loader.show(parent, 0, 1000)
        idle(200)
        // Hiding 200 ms after show, before the slide-in ends, needs no idling: the loader is
        // detached and the callback has run when hide returns.
        loader.hide { calls++ }
        assertNull(loader.parent)
        assertEquals(1, calls)
    }

    @Test
    fun hideAfterSlideInKeepsUntilMinDurationThenFadesOut() {
        loader.show(parent, 0, 1000)
        // appendDuration raises the 1000 ms minimum to the 1500 used in the comment on hide.
        loader.appendDuration(500)
        idle(1000)
        loader.hide { calls++ } // slide-in ended at 800, so the fade-out starts at 800 + 1500
        // Times after show at each check: at 2250 it is still shown, at 2550 it is mid-fade and at
        // 2950 it is detached. The extra 2000 ms checks that the callback runs only once.
        idle(1250)
        assertShown()
        idle(300)
        assertTrue("alpha ${loader.alpha}", loader.alpha in 0.01f..0.99f)
        idle(400)
        assertNull(loader.parent)
        idle(2000)
        assertEquals(1, calls)

        loader = LoaderViewLayoutNew(parent.context)
        loader.show(parent, 0, 100) // hidden at 1000, past 800 + 100
        idle(1000)
        // Because the minimum has already passed when hide is called, the fade starts at once:
        // partway 250 ms later and detached by 600 ms.
        loader.hide { calls++ }
        idle(250)
        assertTrue("alpha ${loader.alpha}", loader.alpha in 0.01f..0.99f)
        idle(350)
        assertNull(loader.parent)
        assertEquals(2, calls)
    }

    @Test
    fun hideNowRemovesAtOnceAndDropsThePendingFadeOut() {
        loader.show(parent, 0, 1000)
        idle(1000)
        loader.hide { calls++ }
        loader.hideNow()
        assertNull(loader.parent)
        // Shown again, the loader must not be faded out by the dropped hide.
        loader.show(parent, 0, 10_000)
        // This runs the clock well past the 1800 ms after the first show at which the dropped
        // fade-out was due.
        idle(3000)
        assertShown()
    }
}
