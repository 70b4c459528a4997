/*
 * Supplies the load-more footer for BaseLoadMoreView: getRootView inflates the library's default
 * brvah_quick_view_load_more layout, and the four getters return that layout's child views for the
 * complete, end, fail and loading states by id through the holder.
 */
package app.loadmore

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 加载更多视图：从默认布局中返回各状态对应的 View
 */
class LoadMoreViewFactory : BaseLoadMoreView() {
    /**
     * These ids are looked up in the view inflated by getRootView, so each must exist in
     * brvah_quick_view_load_more.
     */
    override fun getLoadComplete(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_complete_view)
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_end_view)
    }

    override fun getLoadFailView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_load_fail_view)
    }


    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(R.id.load_more_loading_view)
    }

    override fun getRootView(parent: ViewGroup): View {
        // The layout is inflated against parent, and the id lookups in the getters above resolve
        // within this root.
        return parent.getItemView(R.layout.brvah_quick_view_load_more)
    }


}
