/*
 * Message centre. onCreate makes one MessageListFragment for each entry of messageTypes and pages
 * them with a FragmentPagerAdapter. It gives the CommonTabLayout one text tab per entry of titles,
 * and links the tabs and pages through MessageTabSelectListener and MessagePageChangeListener. Tab
 * i and page i both stand for messageTypes[i].
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.click.MessagePageChangeListener
import app.click.MessageTabSelectListener
import app.order.MessageListFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.syravel.kinbos.app.client.R

/**
 * 消息中心：每种消息一页（系统消息、个人消息），上方的标签与下方的页面互相跟随。
 */
@Route(path = "/message/MessageActivity")
class MessageActivity : BaseActivity() {

    /** The tab strip (content) and the pager of message lists (container). */
    class Binding(val content: CommonTabLayout, val container: ViewPager)

    /**
     * Null until onCreate sets it.
     */
    var binding: Binding? = null

    /** Message types shown, one list each, with their tab titles. */
    val messageTypes = intArrayOf(1, 2)
    /**
     * Matches messageTypes by index and must be the same length, because tab i labels page i.
     */
    val titles = arrayOf("系统消息", "个人消息")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        setTitle("消息中心")
        val views = Binding(findViewById(R.id.tabLayout), findViewById(R.id.viewPager))
        binding = views

        // The fragments are created once here. The adapter hands back these same instances.
        val fragments = messageTypes.map { MessageListFragment(it) }
        // With this behaviour, only the visible page is resumed. The other pages stop at STARTED.
        views.container.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        // setTabData takes an ArrayList, so the mapped list is copied into one.
        views.content.setTabData(ArrayList(titles.map { title ->
            object : CustomTabEntity {
                override fun getTabTitle(): String = title
                // No icon resources are given, so the tabs carry only their titles.
                override fun getTabSelectedIcon(): Int = 0
                override fun getTabUnselectedIcon(): Int = 0
            }
        }))
        views.content.setOnTabSelectListener(MessageTabSelectListener(this))
        views.container.addOnPageChangeListener(MessagePageChangeListener(this))
    }
}
