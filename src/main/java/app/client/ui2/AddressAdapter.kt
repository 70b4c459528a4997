package app.client.ui2

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.lib_syravel_base.model.Address

/**
 * Rows of the address list: tag, place and house number, name and phone, the default box.
 */
class AddressAdapter : BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_address) {
    override fun convert(holder: BaseViewHolder, item: Address) {
        holder.setText(R.id.tv_tag, item.addressTag)
        holder.setGone(R.id.tv_tag, item.addressTag.isEmpty())
        holder.setText(R.id.tv_address, item.customerAddress + item.addressDetail)
        holder.setText(R.id.tv_name, item.clientName + "  " + item.phone)
        holder.getView<android.widget.CheckBox>(R.id.cb_default).isChecked = item.defaultFlag
    }
}
