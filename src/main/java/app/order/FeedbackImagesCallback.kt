package app.order

import android.os.Handler
import android.os.Looper

/**
 * Adapts a (List<String>) -> Unit slot to submitFeedback and forwards the URLs unchanged. The
 * upload waiter reports from its own thread, so the submit is handed to the main thread, where the
 * request shows its loading dialog.
 */
internal class FeedbackImagesCallback(private val fragment: FeedbackFragment) : (List<String>) -> Unit {
    override fun invoke(imageUrls: List<String>) {
        Handler(Looper.getMainLooper()).post { fragment.submitFeedback(imageUrls) }
    }
}
