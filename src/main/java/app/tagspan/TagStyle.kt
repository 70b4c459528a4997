/*
 * Holds the colors and sizes that TagSpan draws with. Text size is converted from sp, and the
 * other sizes are used as given. The companion provides preset color pairs that use the default
 * sizes, plus NONE as a null style.
 */
package app.tagspan

import android.graphics.Color

data class TagStyle(
    val bgColor: Int,
    val textColor: Int,
    val textSize: Float = 10f,       // sp
    val cornerRadius: Float = 8f,    // px
    val paddingHorizontal: Float = 12f, // px
    val paddingVertical: Float = 0f,    // px
    val marginStart: Float = 16f       // px  标签左边距（与正文的间距）
) {
    companion object {
        val SUCCESS = TagStyle(Color.parseColor("#E8F5E9"), Color.parseColor("#4CAF50"))
        val INFO = TagStyle(Color.parseColor("#E3F2FD"), Color.parseColor("#2196F3"))
        val WARNING = TagStyle(Color.parseColor("#FFF3E0"), Color.parseColor("#FF9800"))
        val NEUTRAL = TagStyle(Color.parseColor("#F5F5F5"), Color.parseColor("#757575"))
        val ERROR = TagStyle(Color.parseColor("#FFEBEE"), Color.parseColor("#F44336"))
        val PINK = TagStyle(Color.parseColor("#FCE4EC"), Color.parseColor("#E91E63"))
        val NONE: TagStyle? = null
    }
}
