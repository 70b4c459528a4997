/*
 * Three callbacks for the main screen share one class with no fields. onResult reads delivery data
 * and opens, updates or closes a floating progress pill by posting EventBus events. It uses the
 * static App.isFloatingShown flag to choose between opening and updating, and clears that flag on
 * close. onForwardToSettings shows the dialog that sends the user to permission settings.
 * onSuccess turns the shopping cart list into order items and opens the order submission route.
 */
package app.click;

import app.base.NetworkActivity;
import app.log.AppLog;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;
import app.toast.ToastUtil;
import com.syravel.kinbos.app.client.App;
import com.syravel.kinbos.app.client.activity.MainActivity;
import com.syravel.kinbos.app.client.bean.BaseEvent;
import com.syravel.kinbos.app.client.bean.BaseEventType;
import com.syravel.kinbos.app.client.model.GoodModel;
import com.syravel.kinbos.app.client.model.OrderItem;
import com.syravel.kinbos.app.client.model.ShopCarGood;
import com.syravel.kinbos.app.client.model.SysFloating;
import com.syravel.kinbos.app.client.model.WaterGood;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import org.greenrobot.eventbus.EventBus;
import kotlin.Unit;
import android.util.Log;

public final class CartOrderCallbacks implements NetworkActivity.ResultCallback, NetworkActivity.ListCallback, ForwardToSettingsCallback {
    /**
     * The class has no fields, so the four constants behave the same and differ only as separate
     * objects.
     */
    public static final CartOrderCallbacks FIRST = new CartOrderCallbacks();
    public static final CartOrderCallbacks SECOND = new CartOrderCallbacks();
    public static final CartOrderCallbacks THIRD = new CartOrderCallbacks();
    public static final CartOrderCallbacks FOURTH = new CartOrderCallbacks();

    public CartOrderCallbacks() {
    }

    @Override
    public void onResult(int i, String str, Object obj) {
        SysFloating sysFloating = (SysFloating) obj;
        AppLog.debug("MainActivity", "灵动岛数据接口返回: state=" + i + ", msg=" + str + ", data=" + sysFloating);
        // State 0 closes the pill even when the flag already says it is hidden, and it skips the
        // data check entirely.
        if (i == 0) {
            AppLog.debug("MainActivity", "接口返回State=0，关闭灵动岛");
            EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Close_Floating, null, null, null, null));
            App.isFloatingShown = false;
            return;
        }
        if (sysFloating != null) {
            String str2 = sysFloating.OrderCode;
            // A null or empty OrderCode counts as no delivery data and falls through to the close
            // path below.
            if (str2 != null && str2.length() != 0) {
                AppLog.debug("MainActivity", "获取到有效配送数据 - OrderCode: " + sysFloating.OrderCode + ", Progress: " + sysFloating.Progress);
                // This method never sets the flag to true; it only reads it here to choose between
                // opening the pill and updating its seek bar progress.
                if (!App.isFloatingShown) {
                    AppLog.debug("MainActivity", "首次显示灵动岛");
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Open_Floating_Pill, sysFloating, null, null, null));
                    return;
                } else {
                    AppLog.debug("MainActivity", "更新灵动岛进度");
                    EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Update_Floating_SeekBar_Progress, sysFloating, null, null, null));
                    return;
                }
            }
        }
        AppLog.debug("MainActivity", "没有有效的配送数据，关闭灵动岛");
        // Unlike the state-0 branch, close is posted only when the flag says shown, so repeated
        // empty responses post nothing.
        if (App.isFloatingShown) {
            EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Close_Floating, null, null, null, null));
            App.isFloatingShown = false;
        }
    }

    @Override
    public void onForwardToSettings(ForwardScope scope, List<String> list) {
        scope.showForwardToSettingsDialog(list, "你需要在权限管理界面允许必要的权限", "去设置", "取消");
    }

    @Override
    public void onSuccess(List list) {
        AppLog.debug("MainActivity", "获取购物车商品成功，数量: " + list.size());
        // An empty cart ends with a toast and no navigation.
        if (list.isEmpty()) {
            ToastUtil.show("购物车是空的");
            return;
        }
        List<ShopCarGood> list2 = (List<ShopCarGood>) list;
        ArrayList arrayList2 = new ArrayList<>(list2.size());
        for (ShopCarGood shopCarGood : list2) {
            // Quantity defaults to 1 and is replaced only by a positive cart quantity: qty 3 gives
            // 3, while qty 0 or -2 logs a warning and gives 1.
            int i2 = 1;
            if (shopCarGood.getQty() <= 0) {
                AppLog.warn("MainActivity", "购物车商品数量异常: " + shopCarGood.getGoodName() + " qty=" + shopCarGood.getQty() + "，强制改为1");
            } else {
                i2 = shopCarGood.getQty();
            }
            // Missing lists are replaced with an empty list
            List payTypeList = shopCarGood.getPayTypeList();
            if (payTypeList == null) {
                payTypeList = CollectionsKt.emptyList();
            }
            List bannersImg = shopCarGood.getBannersImg();
            if (bannersImg == null) {
                bannersImg = CollectionsKt.emptyList();
            }
            List detailsImg = shopCarGood.getDetailsImg();
            if (detailsImg == null) {
                detailsImg = CollectionsKt.emptyList();
            }
            // Each cart line is copied field by field into a GoodModel, with the three null-safe
            // lists and the corrected quantity as the last argument.
            GoodModel goodModel = new GoodModel(shopCarGood.getGoodId(), shopCarGood.getGoodName(), shopCarGood.getGoodType(), shopCarGood.getModelId(), shopCarGood.getModelName(), shopCarGood.getMaterialCode(), shopCarGood.getGoodModelImg(), shopCarGood.getUnitPrice(), shopCarGood.getOriginalPrice(), shopCarGood.getDiscountAmount(), shopCarGood.getUnitName(), payTypeList, shopCarGood.getBuyMinQty(), shopCarGood.getBuyMaxQty(), shopCarGood.getPayTicketQty(), shopCarGood.getElcPayDes(), shopCarGood.getShowType(), shopCarGood.getShowTypeCode(), shopCarGood.getShowTypeName(), shopCarGood.getIntroduction(), bannersImg, detailsImg, shopCarGood.getOnlinePay(), shopCarGood.getStorageQty(), shopCarGood.getShowIndex(), shopCarGood.getRemark(), shopCarGood.isLimitBuy(), shopCarGood.getPersonMaxQty(), shopCarGood.isSellOut(), i2);
            // Every cart line becomes its own WaterGood holding just that one model, so two cart
            // lines of the same good yield two order items.
            arrayList2.add(new OrderItem(new WaterGood(shopCarGood.getGoodId(), shopCarGood.getGoodName(), shopCarGood.getGoodType(), shopCarGood.getGoodModelImg(), shopCarGood.getShowType(), CollectionsKt.listOf(goodModel)), i2, 0));
        }
        ArrayList arrayList3 = new ArrayList<>(arrayList2);
        // orderType 1 is what makes SubmitOrderCallbacks send minus and add changes back to the
        // cart through changeShopCarQty; payType is empty, and activeCode and saleGood are null.
        router.Router.getInstance().build("/order/SubmitOrderActivity").withParcelableArrayList("orderItems", arrayList3).withInt("orderType", 1).withString("payType", "").withSerializable("activeCode", null).withSerializable("saleGood", null).navigation();
    }
}
