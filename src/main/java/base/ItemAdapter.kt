package base

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A one-layout list adapter on BRVAH; items is its data list, setItems replaces it.
 */
abstract class ItemAdapter<T>(@LayoutRes layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    val items: MutableList<T>
        get() = data

    fun setItems(list: List<T>) {
        setList(list)
    }
}
