/*
 * Opens the message screen for a signed-in user and checks that it lists the server's messages,
 * then that tapping a row's delete control empties the list. rows() reaches the RecyclerView
 * through the ViewPager. titles() reads the ltitle text of each attached child.
 */
package com.syravel.kinbos.app.client.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.syravel.kinbos.app.client.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.TestSession
import support.TestSession.waitFor

@RunWith(RobolectricTestRunner::class)
class MessageActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            TestSession.start()
        }
    }

    private fun rows(activity: MessageActivity): RecyclerView {
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)
        return pager.findViewById(R.id.recyclerView)
    }

    /**
     * Reads only the children currently attached to the list, so it reflects what is on screen,
     * not the adapter's whole data.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.ltitle).text.toString() }

    @Test
    fun theMessagesScreenListsTheServersMessagesAndDeletingOneRemovesIt() {
        TestSession.signIn()
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val list = rows(activity)
        // The list fills asynchronously, so waitFor repeats the check until the first row is
        // attached.
        waitFor { list.childCount > 0 }
        assertTrue(titles(list).contains("欢迎使用"))

        list.getChildAt(0).findViewById<View>(R.id.swipe_del).performClick()
        // The row is removed asynchronously after the click, so the test waits for the list to
        // empty before asserting.
        waitFor { list.childCount == 0 }
        assertEquals(emptyList<String>(), titles(list))
    }
}
