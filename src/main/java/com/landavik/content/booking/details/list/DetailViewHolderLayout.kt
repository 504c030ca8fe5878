package com.landavik.content.booking.details.list

import androidx.annotation.LayoutRes

/**
 * The layout a booking-detail view holder is built on.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class DetailViewHolderLayout(@LayoutRes val value: Int)
