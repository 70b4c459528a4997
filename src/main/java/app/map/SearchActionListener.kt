/*
 * Handles the keyboard's search or Enter action on the search field. An empty query shows a toast.
 * Otherwise it calls searchPoi with isSearching set and userTyping cleared, so a later geocode
 * result can repeat the search, and then hides the soft keyboard.
 */
package app.map

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

class SearchActionListener(
        private val searchActivity: PoiSearchActivity
        ) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isSearchAction = event?.keyCode == KeyEvent.KEYCODE_ENTER
                || actionId == EditorInfo.IME_ACTION_SEARCH

        if (isSearchAction) {
            // Enter delivers both a down event and an up event; the up event is consumed without
            // acting, so one press searches only once. IME search actions may arrive with a null
            // event and pass straight through.
            if (event?.action == KeyEvent.ACTION_UP) return true
            val keyword = v.text.toString().trim()
            if (keyword.isEmpty()) {
                Toast.makeText(searchActivity, "请输入搜索内容", Toast.LENGTH_SHORT).show()
            } else {
                searchActivity.isSearching = true
                searchActivity.userTyping = false
                searchActivity.searchPoi(keyword)
                (searchActivity.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager).hideSoftInputFromWindow(
                        searchActivity.etSearch.windowToken,
                        0
                )
            }
            return true
        }
        return false
    }
}
