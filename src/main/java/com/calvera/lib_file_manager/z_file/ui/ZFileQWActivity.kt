/*
 * Builds a four-page pager whose pages are FileListFragment instances 0 to 3, kept in step with
 * the ZFileItemView tabs in both directions. The static receivedFiles scans the folders in
 * receivedDirs on external storage for page i. Pages report ticks through notifyFileChecked, which
 * keeps a set of ticked items and rewrites the title count.
 */
package com.calvera.lib_file_manager.z_file.ui

import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding2.QuickWorkBinding
import app.ui.filemanager.FileListFragment
import fileconfig.FileItem
import filecommon.FileCheckEvent
import java.io.File

/** The files received by QQ and WeChat, one page per type, chosen by the tabs or by swiping; the ticked files are counted in the title. */
class ZFileQWActivity : AppCompatActivity() {
    companion object {
        private val types = listOf(
            setOf("jpg", "jpeg", "png", "gif", "webp"), setOf("mp4", "3gp", "mkv", "mov"),
            setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt")
        )
        private val receivedDirs = listOf("tencent/QQfile_recv", "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
            "Android/data/com.tencent.mm/MicroMsg/Download", "Download/WeiXin")

        /** The received files of page [type]: pictures, videos, documents, then all others. */
        fun receivedFiles(type: Int): List<FileItem> {
            val storage = Environment.getExternalStorageDirectory()
            // A folder that is missing or cannot be read gives null, which orEmpty turns into no
            // files; sub-folders are skipped, not searched.
            return receivedDirs.flatMap { File(storage, it).listFiles()?.filter { f -> f.isFile }.orEmpty() }
                .filter { f ->
                    val ext = f.extension.lowercase()
                    // Types 0 to 2 take files whose lower-cased extension is in that set, so
                    // "Report.PDF" gives "pdf" and lands on page 2; type 3 takes every file in
                    // none of the sets, files with no extension included.
                    if (type < 3) ext in types[type] else types.none { ext in it }
                }
                .sortedBy { it.name.lowercase() }
                .map { FileItem(it) }
        }
    }

    private lateinit var binding: QuickWorkBinding
    private val checked = LinkedHashSet<FileItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuickWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitle()
        binding.zfileQwToolBar.setNavigationOnClickListener { onBackPressed() }
        binding.zfileQwViewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 4
            override fun getItem(position: Int) = FileListFragment.newInstance(position)
        }
        binding.zfileQwItemView.onStateChanged = { binding.zfileQwViewPager.currentItem = it }
        binding.zfileQwViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A tab click sets the page, which fires this; the check stops the tab from being
                // changed, and its listener called, again when it already matches.
                if (binding.zfileQwItemView.selected != position) binding.zfileQwItemView.changeState(position)
            }
        })
    }

    /** A page's file was ticked or unticked (FileItemCheckAction). */
    fun notifyFileChecked(event: FileCheckEvent) {
        // A set, so repeated ticks of an equal item are counted once.
        if (event.isChecked) checked.add(event.item) else checked.remove(event.item)
        showTitle()
    }

    private fun showTitle() {
        binding.zfileQwCenterTitle.text = if (checked.isEmpty()) "QQ / 微信文件" else "已选中${checked.size}个"
    }
}
