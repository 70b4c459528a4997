/*
 * Holds one stage entry with a title, text, time and check flag, and implements Parcelable so
 * instances can be written to and rebuilt from an Android Parcel.
 */
package com.syravel.kinbos.app.client.model

import android.os.Parcel
import android.os.Parcelable

data class ExpressStageLog(val title: String = "",
                           val stagecontext: String = "",
                           val stagetime: String = "",
                           val stagecheck: Boolean = false) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order alone
     * would put values into the wrong fields.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(stagecontext)
        writeString(stagetime)
        // Parcel has no Boolean here, so the flag travels as an Int: true is 1, false is 0, and
        // reading treats any non-zero as true.
        writeInt((if (stagecheck) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExpressStageLog> = object : Parcelable.Creator<ExpressStageLog> {
            override fun createFromParcel(source: Parcel): ExpressStageLog = ExpressStageLog(source)
            override fun newArray(size: Int): Array<ExpressStageLog?> = arrayOfNulls(size)
        }
    }
}
