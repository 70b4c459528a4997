package app.order

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import org.greenrobot.eventbus.EventBus

/**
 * The Me tab of the main screen. Here only its place among the tabs and the order shortcuts'
 * switch; the profile, balance and menus come with the Me screen's issue.
 */
class MeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    /** Shows the orders tab of the main screen, then, once it is shown, its sub-tab [index]. */
    fun switchToTabDelayed(index: Int) {
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Pop_To_Order_List))
        Handler(Looper.getMainLooper()).postDelayed(PostOrderTabEventRunnable(index), SUB_TAB_DELAY_MS)
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
        private const val SUB_TAB_DELAY_MS = 300L
    }
}
