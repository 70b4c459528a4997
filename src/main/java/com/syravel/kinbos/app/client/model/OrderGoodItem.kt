/*
 * Carries one ordered good's ids, codes, quantities and prices, and flattens it into an Android
 * Parcel so it can pass between components. writeToParcel writes the ten fields in constructor
 * order, and Creator reads them back in that same order, so the two must change together.
 */
package com.syravel.kinbos.app.client.model

import android.os.Parcel
import android.os.Parcelable

data class OrderGoodItem(
    val goodId: Int = 0,
    val modelId: Int = 0,
    val materialCode: String = "",
    val activeCode: String? = null,
    val qty: Int = 0,
    val unitPrice: Double = 0.0,
    val deductionAmount: Double = 0.0,
    val exchangeQty: Int = 0,
    val personPrizeMaterialCode: String? = null,
    val payTicketQty: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This write order is the parcel layout; writeString accepts null, so the nullable codes come
     * back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(goodId)
        out.writeInt(modelId)
        out.writeString(materialCode)
        out.writeString(activeCode)
        out.writeInt(qty)
        out.writeDouble(unitPrice)
        out.writeDouble(deductionAmount)
        out.writeInt(exchangeQty)
        out.writeString(personPrizeMaterialCode)
        out.writeInt(payTicketQty)
    }

    class Creator : Parcelable.Creator<OrderGoodItem> {
        /**
         * The `!!` makes a parcel holding null for materialCode throw rather than build an item.
         */
        override fun createFromParcel(parcel: Parcel) = OrderGoodItem(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<OrderGoodItem>(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a real static field, which is where the framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderGoodItem> = Creator()
    }
}
