package app.order

/**
 * Fills a (String) -> Unit error slot. The message is dropped and nothing is shown.
 */
internal object ErrorToastCallback : (String) -> Unit {
    override fun invoke(errorMsg: String) {
        // Errors are ignored here.
    }
}
