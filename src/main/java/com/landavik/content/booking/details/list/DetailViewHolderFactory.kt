package com.landavik.content.booking.details.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landavik.content.booking.details.list.item.DetailListItem
import com.landavik.content.booking.details.list.viewholder.DetailItemViewHolder
import com.landavik.tools.factory.FactoryKey

/**
 * Gives a booking-detail item its view holder: the class its @FactoryKey names, built on the view
 * inflated from that class's @DetailViewHolderLayout, then bound to the item.
 */
object DetailViewHolderFactory {

    @JvmStatic
    fun create(item: DetailListItem, parent: ViewGroup): DetailItemViewHolder {
        val holderClass = item.javaClass.getAnnotation(FactoryKey::class.java)!!.value.java
        val layout = holderClass.getAnnotation(DetailViewHolderLayout::class.java)!!.value
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        val holder = holderClass.getConstructor(View::class.java).newInstance(view) as DetailItemViewHolder
        item.onBind(holder)
        return holder
    }
}
