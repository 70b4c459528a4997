/*
 * Adds each reported URL to a shared list and counts down the shared latch.
 */
package app.support

import java.util.concurrent.CountDownLatch

class UrlCollector(
    private val urls: MutableList<String>,
    private val latch: CountDownLatch
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        urls.add(url)
        latch.countDown()
    }
}
