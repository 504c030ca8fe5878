package com.landavik.util

import androidx.annotation.StringRes

/**
 * Turns string resources into text in the app's language.
 */
interface Translate {
    fun getString(@StringRes resId: Int, vararg args: Any): String

    fun getString(key: String, vararg args: Any): String
}
