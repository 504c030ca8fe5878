/*
 * Checks that the factory gives the call-support row its own holder, and that rebinding that
 * holder to another item replaces both its texts and the target of its button. It also checks that
 * binding other item types to that holder logs an error for nine types and stays quiet for seven.
 */
package com.landavik.content.booking.details.list

import android.widget.FrameLayout
import android.widget.TextView
import com.landavik.R
import com.landavik.TimberRecorder
import com.landavik.content.booking.details.list.item.*
import com.landavik.content.booking.details.list.viewholder.DetailInfoWithCallSupportButtonViewHolder
import com.landavik.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailViewHolderFactoryTest {
    private val parent = FrameLayout(startApp())
    private val calls = mutableListOf<String>()

    /**
     * Each item's listener records its own name, so the order of names in calls shows which bound
     * item each button click reached.
     */
    private fun item(name: String) = DetailInfoWithCallSupportButtonListItem(
        "Title $name", "Text $name",
        object : DetailListItem.OnCallSupportClickListener {
            override fun onCallSupportClicked() {
                calls += name
            }
        })

    @Test
    fun callSupportRowGetsItsHolderAndCallsTheBoundItem() {
        val holder = DetailViewHolderFactory.create(item("a"), parent)
        assertTrue(holder is DetailInfoWithCallSupportButtonViewHolder)
        val view = holder.itemView
        assertEquals("Title a", view.findViewById<TextView>(R.id.title).text)
        assertEquals("Text a", view.findViewById<TextView>(R.id.subtitle).text)
        view.findViewById<TextView>(R.id.call_button).performClick()

        // After rebinding to item b, a click must reach b's listener and not a's, giving calls a
        // then b.
        item("b").onBind(holder)
        assertEquals("Title b", view.findViewById<TextView>(R.id.title).text)
        view.findViewById<TextView>(R.id.call_button).performClick()
        assertEquals(listOf("a", "b"), calls)
    }

    @Test
    fun holderReportsOnlyTheNineWrongItemTypes() {
        val holder = DetailViewHolderFactory.create(item("a"), parent)
        val reported = listOf(
            DetailWhenListItem(), DetailPriceListItem(), DetailStatusListItem(), DetailActionListItem(),
            DetailIconOptionListItem(), DetailRouteListItem(), DetailOrderProductOptionItem(),
            DetailPassengersListItem(), DetailDiscountListItem()
        )
        val silent = listOf(
            DetailActionBarListItem(), DetailCarAssignedListItem(), DetailEditBookingListItem(),
            DetailPreBookedListItem(), DetailRatingStatusListItem(), DetailSimpleListItem(),
            DetailVoucherOptionListItem()
        )
        // Silent items are bound first, so every recorded message must come from the reported
        // ones. The expected list keeps the reported order and is matched against the class name
        // on each message's first line after the should bind to marker.
        TimberRecorder().use { errors ->
            (silent + reported).forEach { it.onBind(holder) }
            assertEquals(reported.map { it.javaClass.name }, errors.messages.map { it.substringAfter("should bind to: ").lines()[0] })
            assertTrue(errors.messages.all { it.startsWith("java.lang.RuntimeException: Binding to wrong item: ") })
        }
    }
}
