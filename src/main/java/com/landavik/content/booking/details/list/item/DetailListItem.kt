/*
 * Defines the contract for rows in the booking details list, plus a visitor-style Binder with one
 * onBind overload per concrete row type. Each row passes itself to the Binder, so Kotlin's
 * overload resolution picks the right bind method at compile time without casts or type checks.
 */
package com.landavik.content.booking.details.list.item

import android.view.View

interface DetailListItem {
    fun onBind(itemViewHolder: Binder)
    fun hasAction(): Boolean
    fun invalidate()

    /**
     * Adding a row type needs a new overload here, and every non-abstract Binder must then
     * implement it.
     */
    interface Binder {
        fun onBind(item: DetailActionBarListItem)
        fun onBind(item: DetailSimpleListItem)
        fun onBind(item: DetailWhenListItem)
        fun onBind(item: DetailRouteListItem)
        fun onBind(detailPassengersListItem: DetailPassengersListItem)
        fun onBind(item: DetailPreBookedListItem)
        fun onBind(item: DetailEditBookingListItem)
        fun onBind(item: DetailPriceListItem)
        fun onBind(item: DetailCarAssignedListItem)
        fun onBind(item: DetailOrderProductOptionItem)
        fun onBind(item: DetailVoucherOptionListItem)
        fun onBind(item: DetailRatingStatusListItem)
        fun onBind(item: DetailIconOptionListItem)
        fun onBind(item: DetailStatusListItem)
        fun onBind(item: DetailDiscountListItem)
        fun onBind(item: DetailActionListItem)
        fun onBind(item: DetailInfoWithCallSupportButtonListItem)
    }

    interface OnClickedListener {
        fun onClick()
    }

    interface OnRatingClickListener {
        fun onRatingClicked(rating: Int, sharedElement: View)
    }

    interface OnCallSupportClickListener {
        fun onCallSupportClicked()
    }
}
