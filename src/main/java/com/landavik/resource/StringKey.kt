package com.landavik.resource

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.landavik.util.Translate

/**
 * Text to show, kept as a string resource, a resource name (key) or a plain value, with the
 * arguments that format it. It is turned into text only when shown, in the app's language.
 */
class StringKey(
    @StringRes private val resId: Int?,
    private val key: String?,
    private val value: String?,
    private vararg val args: String
) : Parcelable {

    fun getResId(): Int? = resId

    fun getKey(): String? = key

    fun getValue(): String? = value

    fun getArgs(): Array<out String> = args

    fun toString(translate: Translate): String = when {
        resId != null -> translate.getString(resId, *args)
        key != null -> translate.getString(key, *args)
        else -> String.format(value.orEmpty(), *args)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(resId)
        dest.writeString(key)
        dest.writeString(value)
        dest.writeStringArray(args)
    }

    companion object {
        @JvmStatic
        fun fromId(@StringRes resId: Int, vararg args: String): StringKey = StringKey(resId, null, null, *args)

        @JvmField
        val CREATOR = object : Parcelable.Creator<StringKey> {
            override fun createFromParcel(source: Parcel): StringKey = StringKey(
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readString(),
                source.readString(),
                *source.createStringArray()!!
            )

            override fun newArray(size: Int): Array<StringKey?> = arrayOfNulls(size)
        }
    }
}
