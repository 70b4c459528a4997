package app.bundle

import android.os.Bundle
import android.os.IBinder

/**
 * 向 Bundle 放入 IBinder。
 */
fun Bundle.putBinder(key: String, binder: IBinder?) = putBinder(key, binder)
