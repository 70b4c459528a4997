/*
 * Holds one product model's catalogue, pricing, purchase-limit and stock data as an immutable
 * value that Android can pass between components through a Parcel. writeToParcel flattens all 30
 * properties in declaration order. The nested Creator rebuilds an instance by reading them back in
 * that same order, and CREATOR exposes it to the runtime. Every property has a default, so an
 * instance can be built with no arguments.
 */
package com.syravel.kinbos.app.client.model

import android.os.Parcel
import android.os.Parcelable

data class GoodModel(
    val goodId: Int = 0,
    val goodName: String = "",
    val goodType: Int = 0,
    val modelId: Int = 0,
    val modelName: String = "",
    val materialCode: String = "",
    val goodModelImg: String = "",
    val unitPrice: Double = 0.0,
    val originalPrice: Double = 0.0,
    val discountAmount: Double = 0.0,
    val unitName: String = "",
    val payTypeList: List<String> = listOf(),
    val buyMinQty: Int = 0,
    val buyMaxQty: Int = 0,
    val payTicketQty: Int = 0,
    val elcPayDes: String = "",
    val showType: Int = 0,
    val showTypeCode: String = "",
    val showTypeName: String = "",
    val introduction: String = "",
    val bannersImg: List<String> = listOf(),
    val detailsImg: List<String> = listOf(),
    val onlinePay: Boolean = false,
    val storageQty: Int = 0,
    val showIndex: Int = 0,
    val remark: String = "",
    val isLimitBuy: Boolean = false,
    val personMaxQty: Int = 0,
    val isSellOut: Boolean = false,
    val qty: Int = 0,
) : Parcelable {

    /**
     * This write order is the wire format. Adding, removing or reordering a property needs the
     * same change in createFromParcel, or every later field is read into the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(goodId)
        parcel.writeString(goodName)
        parcel.writeInt(goodType)
        parcel.writeInt(modelId)
        parcel.writeString(modelName)
        parcel.writeString(materialCode)
        parcel.writeString(goodModelImg)
        parcel.writeDouble(unitPrice)
        parcel.writeDouble(originalPrice)
        parcel.writeDouble(discountAmount)
        parcel.writeString(unitName)
        // Lists are written as string lists so createStringArrayList can rebuild them, and an
        // empty list comes back empty.
        parcel.writeStringList(payTypeList)
        parcel.writeInt(buyMinQty)
        parcel.writeInt(buyMaxQty)
        parcel.writeInt(payTicketQty)
        parcel.writeString(elcPayDes)
        parcel.writeInt(showType)
        parcel.writeString(showTypeCode)
        parcel.writeString(showTypeName)
        parcel.writeString(introduction)
        parcel.writeStringList(bannersImg)
        parcel.writeStringList(detailsImg)
        // Each Boolean is stored as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(if (onlinePay) 1 else 0)
        parcel.writeInt(storageQty)
        parcel.writeInt(showIndex)
        parcel.writeString(remark)
        parcel.writeInt(if (isLimitBuy) 1 else 0)
        parcel.writeInt(personMaxQty)
        parcel.writeInt(if (isSellOut) 1 else 0)
        parcel.writeInt(qty)
    }

    /**
     * Returning 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GoodModel> {
        // Reads fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): GoodModel {
            return GoodModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        /**
         * The runtime calls this when unparcelling arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<GoodModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodModel> = Creator()
    }
}
