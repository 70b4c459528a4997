/*
 * Posts a BaseEvent of type Event_Select_Order_Tab on the default EventBus, carrying id as the
 * sub-tab index, then logs the index.
 */
package app.order;

import android.util.Log;

import com.syravel.kinbos.app.client.bean.BaseEvent;
import com.syravel.kinbos.app.client.bean.BaseEventType;

import org.greenrobot.eventbus.EventBus;

public final class PostOrderTabEventRunnable implements Runnable {
    public final int id;

    public PostOrderTabEventRunnable(int id) {
        this.id = id;
    }
    
    @Override
    public final void run() {
        int index = this.id;
        int defaultIndex = MeFragment.DEFAULT_INDEX;
        // The index is boxed as the event's second constructor argument; the remaining three slots
        // are null.
        EventBus.getDefault()
                .post(new BaseEvent(BaseEventType.Event_Select_Order_Tab, Integer.valueOf(index), null, null, null));
        
        Log.d("MeFragment", "发送子Tab切换事件，索引: " + index);
    }
}
