/*
 * Records an upload error into shared references and counts down a latch, so a waiting thread can
 * see the failure and its message.
 */
package app.support

import android.util.Log
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

class FeedbackUploadFailureHandler(
    private val hasError: Ref.BooleanRef,
    private val errorMessage: Ref.ObjectRef<String>,
    private val latch: CountDownLatch
) : Function1<String, Unit> {
    override fun invoke(error: String) {
        Log.e("FeedbackImageUploader", "上传图片失败: $error")
        hasError.element = true
        errorMessage.element = error
        latch.countDown()
    }
}
