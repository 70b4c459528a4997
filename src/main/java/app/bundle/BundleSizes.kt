package app.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/** Bundle 辅助方法：android.util.Size 和 android.util.SizeF 写入 */

/**
 * 向 Bundle 放入 android.util.Size
 */
fun Bundle.putSize(key: String, value: Size?) = putSize(key, value)

/**
 * 向 Bundle 放入 android.util.SizeF
 */
fun Bundle.putSizeF(key: String, value: SizeF?) = putSizeF(key, value)
