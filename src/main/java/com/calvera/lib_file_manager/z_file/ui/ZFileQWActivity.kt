package com.calvera.lib_file_manager.z_file.ui

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ui.binding2.QuickWorkBinding
import com.calvera.lib_file_manager.zfile_manager.FolderAdapter
import java.io.File

/** The files received by QQ and WeChat, one page per type, chosen by the tabs or by swiping. */
class ZFileQWActivity : AppCompatActivity() {
    private val types = listOf(
        setOf("jpg", "jpeg", "png", "gif", "webp"), setOf("mp4", "3gp", "mkv", "mov"),
        setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = QuickWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.zfileQwCenterTitle.text = "QQ / 微信文件"
        binding.zfileQwToolBar.setNavigationOnClickListener { onBackPressed() }
        val storage = Environment.getExternalStorageDirectory()
        val received = listOf("tencent/QQfile_recv", "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
            "Android/data/com.tencent.mm/MicroMsg/Download", "Download/WeiXin")
            .flatMap { File(storage, it).listFiles()?.filter { f -> f.isFile }.orEmpty() }
        val pages = (0..3).map { page ->
            RecyclerView(this).apply {
                layoutManager = LinearLayoutManager(this@ZFileQWActivity)
                adapter = FolderAdapter {}.also { a ->
                    a.show(received.filter { f ->
                        val ext = f.extension.lowercase()
                        if (page < 3) ext in types[page] else types.none { ext in it }
                    })
                }
            }
        }
        binding.zfileQwViewPager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int) = pages[position].also { container.addView(it) }
            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
        }
        binding.zfileQwItemView.onStateChanged = { binding.zfileQwViewPager.currentItem = it }
        binding.zfileQwViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (binding.zfileQwItemView.selected != position) binding.zfileQwItemView.changeState(position)
            }
        })
    }
}
