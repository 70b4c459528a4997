/*
 * Sets bitmaps posted as messages into the held ImageView, on the thread of the given looper.
 */
package app.support

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ImageView

/**
 * 头像图片Handler
 */
class AvatarImageHandler(
    private val imageView: ImageView,
    looper: Looper
) : Handler(looper) {
    
    override fun handleMessage(msg: Message) {
        if (msg.what == 10) {
            // The cast throws if obj is not a Bitmap.
            val bitmap = msg.obj as Bitmap
            imageView.setImageBitmap(bitmap)
        }
    }
}
