package lib.common.base.util

import android.os.Handler
import android.os.Looper
import java.util.Timer
import java.util.TimerTask

object TimerHelper {
    /** Repeats an action on the main thread: first after delay ms, then every period ms, until the Timer is cancelled. */
    object Ticker {
        fun schedule(delay: Long, period: Long, action: () -> Unit): Timer {
            val main = Handler(Looper.getMainLooper())
            return Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        main.post(action)
                    }
                }, delay, period)
            }
        }
    }
}
