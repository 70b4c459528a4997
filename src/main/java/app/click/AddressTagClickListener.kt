/*
 * Handles clicks on an address add/edit screen in one of two ways, chosen by mode. Mode 0 opens
 * address selection. Any other mode commits the typed custom tag: it swaps the edit layout for the
 * display panel, styles the label and closes the keyboard.
 */
package app.click

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.syravel.kinbos.app.client.activity.AddressAddEditActivity
import app.toast.ToastUtil

/**
 * mode is fixed when the listener is built, so each instance only ever runs one of the two
 * branches.
 */
class AddressTagClickListener(
    private val activity: AddressAddEditActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.openAddressSelect()
                return
            }
            else -> {
                val binding = activity.binding
                val tagText = binding.customTagInput.text.toString().trim()
                // The input is trimmed first, so text made only of spaces counts as empty and
                // shows the toast instead.
                if (!TextUtils.isEmpty(tagText)) {
                    val tvTagCustom = binding.hideCustomTagView
                    // The hidden custom tag view is passed as the selected tag, together with the
                    // typed text.
                    activity.selectTag(tvTagCustom, tagText)
                    binding.layoutEditCustomTag.visibility = View.GONE
                    binding.customTagPanel.visibility = View.VISIBLE
                    binding.customTagPanel.setBackgroundResource(2131165746)
                    binding.customTagLabel.text = tagText
                    binding.customTagLabel.setTextColor(android.graphics.Color.parseColor("#00A73B"))
                    // The keyboard is hidden only when some view has focus, because hiding it
                    // needs that view's window token.
                    val focusView = activity.currentFocus
                    if (focusView != null) {
                        val inputMethodManager =
                            activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(focusView.windowToken, 0)
                    }
                } else {
                    ToastUtil.show("请输入自定义标签")
                }
                return
            }
        }
    }
}
