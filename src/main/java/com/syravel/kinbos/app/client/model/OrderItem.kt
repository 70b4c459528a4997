/*
 * Pairs a WaterGood with an ordered quantity and a selected model index, with hand-written
 * Parcelable support.
 */
package com.syravel.kinbos.app.client.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OrderItem(
    val waterGood: WaterGood,
    val quantity: Int,
    val selectedModelIndex: Int = 0
): Parcelable {
    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            // Must read in writeToParcel's order: the WaterGood, then quantity, then
            // selectedModelIndex; reordering the readInt calls swaps those two values.
            return OrderItem(parcelableCreator<WaterGood>().createFromParcel(parcel), parcel.readInt(), parcel.readInt())
        }
        override fun newArray(size: Int): Array<OrderItem?> = arrayOfNulls(size)
    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        waterGood.writeToParcel(out, flags)
        out.writeInt(quantity)
        out.writeInt(selectedModelIndex)
    }
}
