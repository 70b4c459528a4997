package app.client.ui2

import android.view.View

/**
 * The banner page's own click: nothing. The Banner's OnBannerListener, where the screen sets one,
 * replaces it on each page and opens the page's link.
 */
object BannerClickListener : View.OnClickListener {
    override fun onClick(v: View?) {}
}
