/*
 * Each timer tick moves to the main activity's UI thread and runs MainTaskRunnable with 1 there.
 */
package app.click

import com.syravel.kinbos.app.client.activity.MainActivity
import java.util.TimerTask

class MainActivityTimerTask(private val activity: MainActivity) : TimerTask() {

    override fun run() {
        activity.runOnUiThread(MainTaskRunnable(activity, 1))
    }

    companion object {
        const val CODE = 0
    }
}
