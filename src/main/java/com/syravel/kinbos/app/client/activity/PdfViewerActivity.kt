/*
 * Opens a PDF named by the "url" extra, and closes at once if the extra is missing or empty. It
 * sets the title to 0%, then downloads the file into cacheDir/pdf/ under the last path segment of
 * the URL. PdfDownloadCallback handles progress and completion.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.click.PdfDownloadCallback
import com.syravel.kinbos.app.client.R
import download.DownloadSource
import java.io.File

/** `/pdf/PdfViewerActivity`: downloads the PDF a web page names (extra `url`), showing the progress, then shows it. */
class PdfViewerActivity : AppCompatActivity() {
    /**
     * The title shows the progress, and content is the PDF view.
     */
    class Binding(val title: TextView, val content: View)

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        binding = Binding(findViewById(R.id.tvTitle), findViewById(R.id.pdfView))
        val url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        binding.title.text = "已下载：0%"
        // The query is dropped from the last path segment: ".../docs/a.pdf?x=1" gives "a.pdf". A
        // URL ending in '/' gives an empty name, which falls back to "file.pdf".
        val name = url.substringAfterLast('/').substringBefore('?').ifEmpty { "file.pdf" }
        DownloadSource.start(url, File(cacheDir, "pdf/$name"), PdfDownloadCallback(this))
    }
}
