/*
 * Binds menu entries into a layout chosen by the caller, which must contain house_pic and
 * house_name. It loads each entry's image with Glide and shows its title.
 */
package app.client.ui2

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.Menu

class MenuAdapter(@LayoutRes layoutId: Int) : BaseQuickAdapter<Menu, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, menu: Menu) {
        val ctx = context
        val image = menu.menuImage
        val view = holder.getView<ImageView>(R.id.house_pic)
        // A null image is passed to Glide as an empty string rather than null.
        Glide.with(ctx).load(image ?: "").into(view)
        holder.setText(R.id.house_name, menu.menuTitle)
    }

}
