/*
 * Inflates fragment_me and gives each entry a click listener. Some entries use shared listener
 * objects, some use listeners built with an action number, and four open router paths directly.
 * After wiring, the user's avatar and nickname are loaded into their views. They are loaded again
 * on each Event_User_Info_Changed event while the view is alive. That reload depends on
 * shouldRegisterEventBus returning true. switchToTabDelayed posts a pop-to-orders event and, 300
 * ms later, a runnable that carries the sub-tab index.
 */
package app.order

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.click.AddressAvatarClickListener
import app.click.MultiActionClickListener
import app.click.NavigationClickListener
import app.click.ViewClickListener
import app.click.WebLinkClickListener
import app.client.ui.SyravelClientFragment
import app.client.ui2.MeFragmentClickListener
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router

/**
 * The Me tab of the main screen: the user's avatar and nickname (to the profile), scan, settings,
 * the order shortcuts (switching to the orders tab), messages, addresses, feedback, pay password,
 * all apps, help center and customer service.
 */
class MeFragment : SyravelClientFragment() {
    /**
     * These views are kept as fields so the event handler can reload into the same views. They are
     * null before onViewCreated runs.
     */
    private var avatarView: ImageView? = null
    private var nicknameView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_me, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        avatarView = view.findViewById(R.id.ivAvatar)
        nicknameView = view.findViewById(R.id.tvNickname)
        avatarView?.setOnClickListener(AddressAvatarClickListener(1))
        nicknameView?.setOnClickListener(NavigationClickListener.PROFILE)
        view.findViewById<View>(R.id.ivEdit).setOnClickListener(MeMenuClickListener.EDIT_INFO)
        view.findViewById<View>(R.id.ivSetting).setOnClickListener(MeMenuClickListener.SETTINGS)
        view.findViewById<View>(R.id.ivScan).setOnClickListener(MeClickListener(this, 0))
        view.findViewById<View>(R.id.tvAllOrders).setOnClickListener(ViewClickListener(this, 11))
        view.findViewById<View>(R.id.tvWaitingReceive).setOnClickListener(MeClickListener(this, 1))
        view.findViewById<View>(R.id.tvAwaitCommentNum).setOnClickListener(MultiActionClickListener(this, 6))
        view.findViewById<View>(R.id.tvMsg).setOnClickListener(MeFragmentClickListener(1))
        view.findViewById<View>(R.id.tvMeAddress).setOnClickListener {
            // The address list is opened with isFromSubmitOrder set to false.
            Router.getInstance().build("/address/AddressListActivity").withBoolean("isFromSubmitOrder", false).navigation()
        }
        view.findViewById<View>(R.id.tvMeFeedback).setOnClickListener {
            Router.getInstance().build("/feedback/FeedbackMainActivity").navigation()
        }
        view.findViewById<View>(R.id.tvMePayPassword).setOnClickListener {
            Router.getInstance().build("/user/PayPasswdManageActivity").navigation()
        }
        view.findViewById<View>(R.id.tvMeAllApps).setOnClickListener {
            Router.getInstance().build("/app/AllAppsActivity").navigation()
        }
        view.findViewById<View>(R.id.tvHelpCenter).setOnClickListener(MeMenuClickListener.HELP)
        view.findViewById<View>(R.id.tvMeService).setOnClickListener(WebLinkClickListener.defaultWebLink)
        // Runs after both views are looked up. It receives null for a view the layout lacks.
        loadUserInfo(avatarView, nicknameView)
    }

    /**
     * Returning true subscribes this fragment to the event bus so that onUserInfoChanged receives
     * events.
     */
    override fun shouldRegisterEventBus(): Boolean = true

    /** The profile screen saved a new nickname or avatar. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChanged(event: BaseEvent) {
        // Events that arrive while the view isn't alive are skipped, so no load targets views that
        // are gone.
        if (event.type == BaseEventType.Event_User_Info_Changed && isViewAlive()) {
            loadUserInfo(avatarView, nicknameView)
        }
    }

    /** Shows the orders tab of the main screen, then, once it is shown, its sub-tab [index]. */
    fun switchToTabDelayed(index: Int) {
        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Pop_To_Order_List))
        // The fixed 300 ms delay gives the main screen time to show the orders tab before the
        // sub-tab runnable runs. The delay is not tied to when the tab actually appears.
        Handler(Looper.getMainLooper()).postDelayed(PostOrderTabEventRunnable(index), SUB_TAB_DELAY_MS)
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
        private const val SUB_TAB_DELAY_MS = 300L
    }
}
