package app.order

/**
 * Adapts a (List<String>) -> Unit slot to submitFeedback and forwards the URLs unchanged.
 */
internal class FeedbackImagesCallback(private val fragment: FeedbackFragment) : (List<String>) -> Unit {
    override fun invoke(imageUrls: List<String>) {
        fragment.submitFeedback(imageUrls)
    }
}
