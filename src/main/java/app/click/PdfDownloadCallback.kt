/*
 * Drives the PDF viewer screen from a download. Progress updates rewrite the title as a
 * percentage. A failure logs, shows a toast and closes the activity. A finished file is loaded
 * into the PDFView with horizontal swiping and double-tap zoom.
 */
package app.click

import android.net.Uri
import android.view.View
import com.syravel.kinbos.app.client.activity.PdfViewerActivity
import com.github.barteksc.pdfviewer.PDFView
import download.DownloadListener
import download.DownloadSource
import app.log.AppLog
import app.toast.ToastUtil

/** PDF下载回调 */
internal class PdfDownloadCallback(private val activity: PdfViewerActivity) : DownloadListener() {
    override fun onProgress(url: String?, bytesProgress: Long, bytesTotal: Long, percentDone: Long) {
        // Integer percent, or 0 when the total is unknown: 512 of 2048 bytes gives 25.
        val progress = if (bytesTotal > 0) (bytesProgress * 100 / bytesTotal).toInt() else 0
        activity.binding.title.text = "已下载：${progress}%"
    }

    override fun onComplete(result: Throwable?, uri: Uri?, url: String?, source: DownloadSource?): Boolean {
        if (result != null) {
            AppLog.error("PDF下载失败: ${result.message}")
            ToastUtil.show("PDF下载失败")
            activity.finish()
            return false
        }

        if (uri != null) {
            AppLog.info("PDF下载完成: ${uri.path}")
            // 隐藏进度显示
            activity.binding.title.visibility = View.GONE
            // 显示PDF内容
            val rev = activity.binding.content as PDFView

            // 加载下载的PDF
            rev
                    .fromUri(uri)
                    .enableSwipe(true)
                    .swipeHorizontal(true)
                    .enableDoubletap(true)
                    .spacing(0)
                    .load()
        }
        // Returns false whether or not a file was loaded. A null uri without an error leaves the
        // progress title visible and loads nothing.
        return false
    }
}
