/*
 * Holds a standard dialog's texts, background and buttons and writes them to a parcel and back;
 * the parcel constructor must read fields in exactly the order writeToParcel writes them, and the
 * button class follows the same rule for its four ints.
 */
package com.landavik.content.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.landavik.resource.StringKey

/**
 * What a StandardNewDialogFragment shows. It travels in the dialog's arguments.
 */
class StandardDialogFragmentStyle() : Parcelable {
    var headerText: StringKey? = null
    var subHeaderText: StringKey? = null
    var primaryButtonText: StringKey? = null
    var secondaryButtonText: StringKey? = null

    /**
     * 0 for none.
     */
    @DrawableRes
    var contentBackgroundDrawable: Int = 0
    /**
     * A val list: the parcel constructor fills this same list instead of replacing it.
     */
    val buttons: MutableList<DialogStyleButton> = ArrayList()

    private constructor(parcel: Parcel) : this() {
        // Each read uses StringKey's class loader so the StringKey creator can be found; a null
        // written by writeParcelable reads back as null.
        headerText = parcel.readParcelable(StringKey::class.java.classLoader)
        subHeaderText = parcel.readParcelable(StringKey::class.java.classLoader)
        primaryButtonText = parcel.readParcelable(StringKey::class.java.classLoader)
        secondaryButtonText = parcel.readParcelable(StringKey::class.java.classLoader)
        contentBackgroundDrawable = parcel.readInt()
        // The list is written last and read last, so any new field must be written and read at the
        // same position in both methods.
        parcel.readTypedList(buttons, DialogStyleButton.CREATOR)
    }

    /**
     * 0: nothing here holds file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(headerText, flags)
        dest.writeParcelable(subHeaderText, flags)
        dest.writeParcelable(primaryButtonText, flags)
        dest.writeParcelable(secondaryButtonText, flags)
        dest.writeInt(contentBackgroundDrawable)
        dest.writeTypedList(buttons)
    }

    class DialogStyleButton(
        @ColorRes val textColor: Int,
        @ColorRes val rippleColor: Int,
        @StringRes val text: Int,
        val enabled: Boolean = true
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(textColor)
            dest.writeInt(rippleColor)
            dest.writeInt(text)
            // Booleans are written as ints: enabled true becomes 1, false becomes 0.
            dest.writeInt(if (enabled) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DialogStyleButton> {
                override fun createFromParcel(source: Parcel) =
                    DialogStyleButton(source.readInt(), source.readInt(), source.readInt(), source.readInt() == 1)

                override fun newArray(size: Int): Array<DialogStyleButton?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StandardDialogFragmentStyle> {
            override fun createFromParcel(source: Parcel) = StandardDialogFragmentStyle(source)

            override fun newArray(size: Int): Array<StandardDialogFragmentStyle?> = arrayOfNulls(size)
        }
    }
}
