package app.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import java.util.Locale

/**
 * "¥12.50": the sign, the whole part and the fraction at their own sizes in sp. Whole values
 * drop the fraction ("¥12").
 */
fun Double.formatAmount(symbolSp: Int = 12, integerSp: Int = 16, decimalSp: Int = 12): CharSequence {
    val text = if (this % 1.0 == 0.0) String.format(Locale.US, "%d", this.toLong()) else String.format(Locale.US, "%.2f", this)
    val dot = text.indexOf('.').let { if (it < 0) text.length else it }
    val builder = SpannableStringBuilder("¥").append(text)
    builder.setSpan(AbsoluteSizeSpan(symbolSp, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    builder.setSpan(AbsoluteSizeSpan(integerSp, true), 1, 1 + dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    if (dot < text.length) builder.setSpan(AbsoluteSizeSpan(decimalSp, true), 1 + dot, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return builder
}
