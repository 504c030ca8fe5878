/*
 * A booking-detail row with a title, body text and a call-support listener. It binds by handing
 * itself to the Binder's matching onBind overload, and it always reports an action.
 */
package com.landavik.content.booking.details.list.item

import com.landavik.content.booking.details.list.viewholder.DetailInfoWithCallSupportButtonViewHolder
import com.landavik.tools.factory.FactoryKey

@FactoryKey(DetailInfoWithCallSupportButtonViewHolder::class)
class DetailInfoWithCallSupportButtonListItem(
    val title: String,
    val text: String,
    val onCallSupportClickListener: DetailListItem.OnCallSupportClickListener
) : DetailListItem {

    override fun onBind(itemViewHolder: DetailListItem.Binder) {
        itemViewHolder.onBind(this)
    }

    override fun hasAction(): Boolean {
        return true
    }

    override fun invalidate() {
    }
}
