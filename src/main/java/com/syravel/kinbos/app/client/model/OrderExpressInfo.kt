/*
 * Carries a shipment's tracking code, carrier name and stage log, and flattens it into an Android
 * Parcel and back. writeToParcel and Creator.createFromParcel must keep the same order: the two
 * strings, a count, then each stage entry.
 */
package com.syravel.kinbos.app.client.model

import android.os.Parcel
import android.os.Parcelable

data class OrderExpressInfo(
    val expressCode: String = "",
    val companyName: String = "",
    val stagelog: List<ExpressStageLog> = emptyList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expressCode)
        parcel.writeString(companyName)
        // Size followed by each entry, without per-item null markers
        parcel.writeInt(stagelog.size)
        // Each entry writes its own fields in place, so the reader must call ExpressStageLog's
        // creator exactly size times to stay aligned.
        for (log in stagelog) {
            log.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<OrderExpressInfo> {
        override fun createFromParcel(parcel: Parcel): OrderExpressInfo {
            val expressCode = parcel.readString()
            val companyName = parcel.readString()
            val size = parcel.readInt()
            val stagelog = ArrayList<ExpressStageLog>(size)
            for (i in 0 until size) {
                stagelog.add(ExpressStageLog.CREATOR.createFromParcel(parcel))
            }
            // The !! throws if a string was stored as null; writeToParcel writes these two
            // non-null fields, so that happens only on mismatched data.
            return OrderExpressInfo(expressCode!!, companyName!!, stagelog)
        }

        override fun newArray(size: Int): Array<OrderExpressInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderExpressInfo> = Creator()
    }
}
