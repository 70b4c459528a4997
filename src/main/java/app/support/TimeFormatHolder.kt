package app.support

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 时间格式化持有者
 */
object TimeFormatHolder {
    /**
     * 日期时间格式化器
     */
    private val dateTimeFormatter = 
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
}
