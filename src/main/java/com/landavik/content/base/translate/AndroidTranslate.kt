package com.landavik.content.base.translate

import android.content.Context
import com.landavik.util.Translate

/**
 * Translates with the context's own string resources.
 */
class AndroidTranslate(context: Context?) : Translate {
    private val context = context!!

    override fun getString(resId: Int, vararg args: Any): String = context.getString(resId, *args)

    /**
     * Looks the key up as a string resource name.
     */
    override fun getString(key: String, vararg args: Any): String {
        val resId = context.resources.getIdentifier(key, "string", context.packageName)
        require(resId != 0) { "No string named $key" }
        return getString(resId, *args)
    }
}
