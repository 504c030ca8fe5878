/*
 * Detail list item that passes itself to the binder, offers no action and ignores invalidate.
 */
package com.landavik.content.booking.details.list.item

class DetailPassengersListItem : DetailListItem {

    override fun onBind(itemViewHolder: DetailListItem.Binder) {
        itemViewHolder.onBind(this)
    }

    override fun hasAction(): Boolean = false

    override fun invalidate() {
    }
}
