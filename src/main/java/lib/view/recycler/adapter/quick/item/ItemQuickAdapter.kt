package lib.view.recycler.adapter.quick.item

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter of one row layout; the page that creates it binds each row in bind.
 */
open class ItemQuickAdapter<T, VH : BaseViewHolder>(layoutResId: Int, private val bind: (VH, T) -> Unit = { _, _ -> }) :
    BaseQuickAdapter<T, VH>(layoutResId) {

    override fun convert(holder: VH, item: T) = bind(holder, item)
}
