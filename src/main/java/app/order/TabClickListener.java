/*
 * Handles home-screen buttons by type: type 0 asks the app to switch to another bottom tab by
 * posting an event, and any other type opens the profile page. The tab change goes through the
 * default EventBus, so it only takes effect if a subscriber for that event is registered.
 */
package app.order;

import android.util.Log;
import android.view.View;

import com.syravel.kinbos.app.client.bean.BaseEvent;
import com.syravel.kinbos.app.client.bean.BaseEventType;
import org.greenrobot.eventbus.EventBus;

/**
 * 标签切换事件处理
 */
public final class TabClickListener implements View.OnClickListener {
    public final int type;
    public final HomeFragment fragment;
    
    public TabClickListener(HomeFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    
    @Override
    public final void onClick(View v) {
        switch(this.type) {
            case 0:
                HomeFragment fragment = this.fragment;
                Log.d(fragment.TAG, "点击去订水按钮，切换到'订水'Tab");
                EventBus eventBus = EventBus.getDefault();
                BaseEventType baseEventType = BaseEventType.Event_Update_TabPage_By_Index;
                eventBus.post(new BaseEvent(baseEventType, 1, null, null, null));
                return;
                
            default:
                HomeFragment fragment2 = this.fragment;
                Log.d(fragment2.TAG, "点击头像，跳转到个人资料页面");
                router.Router.getInstance().build("/mine/BaseInfoActivity").navigation();
        }
    }
}
