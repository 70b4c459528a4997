/*
 * Runs an AMap POI keyword search whenever the trimmed input text is not empty. Each answer
 * replaces the list, but only if it belongs to the latest query. A tapped row's PoiItem goes to
 * onClickPoiItemAction. The page's privacy flags are set before any search object is created.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.calvera.golib.widget.titlebar.TitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syravel.kinbos.app.client.R

/**
 * Looks places up by name with the AMap POI search as the user types; a tapped place goes to
 * onClickPoiItemAction.
 */
abstract class PoiSearchFragment : SyravelBaseFragment(), PoiSearch.OnPoiSearchListener {

    /**
     * Reuses the item_record row layout: the place's title and its snippet.
     */
    private val adapter = object : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_record) {
        override fun convert(holder: BaseViewHolder, item: PoiItem) {
            holder.setText(R.id.tvTitle, item.title).setText(R.id.tvContent, item.snippet)
        }
    }

    /**
     * The last query sent. It lets onPoiSearched drop answers to earlier, slower requests.
     */
    private var lastQuery = ""

    abstract fun onClickPoiItemAction(item: PoiItem)

    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("选择地址")
    }

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        ServiceSettings.updatePrivacyShow(context, true, true)
        ServiceSettings.updatePrivacyAgree(context, true)
        val body = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val input = EditText(context).apply { hint = "搜索小区、写字楼、学校" }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PoiSearchFragment.adapter
        }
        // Looks the tapped row up in the adapter's current data, which onPoiSearched last
        // replaced.
        adapter.setOnItemClickListener { _, _, position -> onClickPoiItemAction(adapter.data[position]) }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val name = s.toString().trim()
                // Clearing the box starts no search, so the previous results stay.
                if (name.isNotEmpty()) search(name)
            }
        })
        body.addView(input, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        body.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        return body
    }

    private fun search(name: String) {
        lastQuery = name
        // A new search object is made for each query, with empty type and city arguments, so only
        // the keyword narrows the search.
        val poiSearch = PoiSearch(requireContext(), PoiSearch.Query(name, "", ""))
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // Stale answers are dropped. For example, typing "ab" then "abc" sets lastQuery to "abc",
        // so a late answer for "ab" is ignored. A null result passes this check and empties the
        // list.
        if (result != null && result.query?.queryString != lastQuery) return
        adapter.setList(result?.pois ?: emptyList<PoiItem>())
    }

    /**
     * Single-place lookups are not used here.
     */
    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {}
}
