package app.click;

import android.view.View;

import router.Router;
import com.syravel.kinbos.app.client.activity.AddressListActivity;
import com.syravel.kinbos.app.client.bean.BaseEvent;
import com.syravel.kinbos.app.client.bean.BaseEventType;
import com.syravel.lib_syravel_base.model.Address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import app.base.NetworkActivity;
import app.toast.ToastUtil;

/**
 * 地址列表回调类
 * 实现多个回调接口，处理地址列表相关的事件
 *
 */
public final class AddressListCallback implements OnItemClickListener, NetworkActivity.ResultCallback {
    public final AddressListActivity activity;

    /**
     * 构造函数
     * @param activity 地址列表Activity
     */
    public AddressListCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理网络请求结果
     * @param i 结果类型
     * @param str 结果消息
     * @param obj 结果数据
     */
    @Override
    public void onResult(int i, String str, Object obj) {
        AddressListActivity listActivity = this.activity;
        // Every result message is shown, whatever the outcome.
        ToastUtil.show(str);
        // The list is reloaded only when i is 1; other results leave it unchanged.
        if (i == 1) {
            listActivity.loadAddresses();
        }
    }

    /**
     * 处理列表项点击事件
     * @param adapter 适配器
     * @param view 点击的视图
     * @param position 项位置
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AddressListActivity listActivity = this.activity;
        // position must be inside the adapter data; an item that is not an Address, including null,
        // is ignored.
        Object obj = adapter.getData().get(position);
        Address it = obj instanceof Address ? (Address) obj : null;
        if (it != null) {
            Address it2 = it;
            // In select mode the chosen address is posted as an event and the page closes;
            // otherwise the edit page opens for its id.
            if (listActivity.selectMode) {
                EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Return_Address_Selected, it2, null, null, null));
                listActivity.finish();
            } else {
                long addressId = it2.getId();
                Router.getInstance().build("/address/AddressAddEditActivity").withLong("addressId", addressId).navigation();
            }
        }
    }
}
