/*
 * Detail list item that hands itself to the binder, has no action and ignores invalidate.
 */
package com.landavik.content.booking.details.list.item

class DetailPreBookedListItem : DetailListItem {

    override fun onBind(itemViewHolder: DetailListItem.Binder) {
        itemViewHolder.onBind(this)
    }

    override fun hasAction(): Boolean = false

    override fun invalidate() {
    }
}
