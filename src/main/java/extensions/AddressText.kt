package extensions

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Shows a delivery address, led by its tag in green when it has one: "[家] 某路1号".
 */
fun TextView.setAddressWithTag(address: String, tag: String?) {
    val builder = SpannableStringBuilder()
    if (!tag.isNullOrBlank()) {
        builder.append("[").append(tag.trim()).append("] ")
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#00A73B")), 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = builder.append(address)
}
