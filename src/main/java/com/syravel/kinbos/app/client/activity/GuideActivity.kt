/*
 * A three-page image guide in a ViewPager2, using an adapter defined inline that shows one mipmap
 * per page. A page callback shows the start button only on the last page. The button's clicks go
 * to MultiActionClickListener 2.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.click.MultiActionClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.R

/** The guide, shown once: pages to swipe, and a button on the last one that goes on (MultiActionClickListener 2). */
@Route(path = "/login/GuideActivity")
class GuideActivity : AppCompatActivity() {
    /**
     * The page images, in order. The button check uses pages.size - 1, so adding a page moves the
     * button to the new last page.
     */
    private val pages = intArrayOf(R.mipmap.user_guide1, R.mipmap.user_guide2, R.mipmap.user_guide3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        val start = findViewById<View>(R.id.btnSubmit)
        start.setOnClickListener(MultiActionClickListener(this, 2))
        val pager = findViewById<ViewPager2>(R.id.vpGuide)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // ViewHolder is abstract, so each page gets a bare anonymous subclass around the
            // inflated item_guide view.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_guide, parent, false)) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                holder.itemView.findViewById<ImageView>(R.id.imgvGuide).setImageResource(pages[position])
            }

            override fun getItemCount() = pages.size
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With three pages the button is visible only at position 2. Swiping back hides it
                // again.
                start.visibility = if (position == pages.size - 1) View.VISIBLE else View.GONE
            }
        })
    }

    companion object {
        const val CODE = 0
    }
}
