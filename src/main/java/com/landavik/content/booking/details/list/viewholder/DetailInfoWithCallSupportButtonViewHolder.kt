/*
 * Fills the info-with-call-support row from its list item. The layout named in the annotation is
 * bound once at construction, and each onBind copies the title and text into the views and wires
 * the call button to the item's listener.
 */
package com.landavik.content.booking.details.list.viewholder

import android.view.View
import com.landavik.R
import com.landavik.content.booking.details.list.DetailViewHolderLayout
import com.landavik.content.booking.details.list.item.DetailInfoWithCallSupportButtonListItem
import com.landavik.databinding.BookingDetailInfoWithCallSupportButtonItemBinding

@DetailViewHolderLayout(R.layout.booking_detail_info_with_call_support_button_item)
class DetailInfoWithCallSupportButtonViewHolder(view: View?) : DetailItemViewHolder(view) {

    /**
     * Throws if the holder is built with a null view.
     */
    private val binding = BookingDetailInfoWithCallSupportButtonItemBinding.bind(view!!)

    override fun onBind(item: DetailInfoWithCallSupportButtonListItem) {
        binding.title.text = item.title
        binding.subtitle.text = item.text
        binding.callButton.setOnClickListener {
            item.onCallSupportClickListener.onCallSupportClicked()
        }
    }
}
