package app.loadmore

import android.view.View
import android.view.ViewGroup
import androidx.databinding.a_2
import app.util2.SystemUtils
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 加载更多视图：从默认布局中返回各状态对应的 View
 */
class LoadMoreViewFactory : a_2() {
    /**
     * These ids are looked up in the view inflated by i, so each must exist in
     * brvah_quick_view_load_more.
     */
    override fun e(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun f(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun g(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }


    override fun h(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    /**
     * Inflates the shared load-more layout; the four getters above return its children.
     */
    override fun i(group: ViewGroup): View {
        return SystemUtils.inflateView(group, R.layout.brvah_quick_view_load_more)
    }


}
