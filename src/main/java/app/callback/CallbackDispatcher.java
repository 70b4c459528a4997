/*
 * One object serves four callback interfaces, and the kind fixed at construction picks the switch
 * branch that acts. A callback whose switch has no case for that kind does nothing. Each branch
 * casts target to the screen type it expects, so a mismatched kind and target fails with
 * ClassCastException only when the callback fires. Besides the kinds listed on the class, kind 4
 * fills MainActivity's cart count. The result branches write straight into the target's public
 * fields and binding.
 */
package app.callback;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.permissionx.guolindev.callback.RequestCallback;
import com.syravel.kinbos.app.client.R;
import com.syravel.kinbos.app.client.activity.AddressAddEditActivity;
import com.syravel.kinbos.app.client.activity.MainActivity;
import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.model.Order;
import com.syravel.kinbos.app.client.model.OrderGood;
import com.syravel.kinbos.app.client.model.OrderShowButton;

import java.util.List;
import java.util.Locale;

import app.base.NetworkActivity;
import app.click.ClickRouter;
import app.click.MenuClickListener;
import app.click.OrderActionClickListener;
import app.map.PoiSearchActivity;
import app.toast.ToastUtil;
import app.util2.PermissionCallback;
import app.ui.binding.OrderDetailBinding;

/**
 * Shared result callback; {@code kind} picks the screen it works for and {@code target} is that
 * screen. 5: the order of OrderDetailActivity (Mall_Order/GetOrderInfo); 2: the address tags of
 * AddressAddEditActivity (ElcCustomerAddress/GetAddressTag); 11: a tapped place of PoiSearchActivity;
 * 12: a PermissionX result handed to the PermissionCallback that target is (WebViewHelper).
 */
public final class CallbackDispatcher implements NetworkActivity.ResultCallback<Object>, NetworkActivity.ListCallback<Object>, OnItemClickListener, RequestCallback {
    /**
     * Typed as Object so one class can serve several screens; each branch casts it to its own
     * type.
     */
    public final Object target;
    /**
     * Fixed for the object's life, so one instance serves only one purpose.
     */
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        // Kind 4 expects data to be an Integer count and kind 5 an Order. A null data passes the
        // cast and is caught by the helpers' null checks.
        switch (kind) {
            case 4:
                showCartQty((MainActivity) target, code, (Integer) data);
                break;
            case 5:
                showOrder((OrderDetailActivity) target, code, msg, (Order) data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(List<Object> data) {
        // Only kind 2 uses the list; each element becomes a tag label through String.valueOf.
        switch (kind) {
            case 2:
                showTags((AddressAddEditActivity) target, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The entry is read from the adapter's own data at position, so for kind 11 that adapter
        // must hold PoiItem objects.
        switch (kind) {
            case 11:
                ((PoiSearchActivity) target).onPoiClicked((PoiItem) adapter.getData().get(position));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // A partial grant takes the denied path with only the denied permissions. Both paths pass
        // false as the second argument.
        switch (kind) {
            case 12:
                if (allGranted) {
                    ((PermissionCallback) target).onPermissionsGranted(grantedList, false);
                } else {
                    ((PermissionCallback) target).onPermissionsDenied(deniedList, false);
                }
                break;
            default:
                break;
        }
    }

    /** One TextView a tag in tagLayout (clearTagSelection treats every child as a TextView). */
    private static void showTags(AddressAddEditActivity activity, List<Object> data) {
        LinearLayout tagLayout = activity.binding.tagLayout;
        // The tags are rebuilt from scratch. Both the views and the tag-to-view map are cleared,
        // so a repeated answer leaves no stale or duplicate tags.
        tagLayout.removeAllViews();
        activity.getTagViews().clear();
        // 6dp in pixels. At density 2 this is 12px, giving 24px horizontal padding, 12px vertical
        // padding and 12px margins.
        int padding = (int) (6 * activity.getResources().getDisplayMetrics().density);
        for (Object item : data) {
            String tag = String.valueOf(item);
            TextView view = new TextView(activity);
            view.setPadding(padding * 2, padding, padding * 2, padding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, padding, padding);
            view.setLayoutParams(params);
            view.setText(tag);
            view.setBackgroundResource(R.drawable.shape_markup_tag_bg);
            view.setTextColor(Color.parseColor("#323232"));
            // The lambda captures this tag's own view and text, so selectTag gets the same pair
            // that the map stores.
            view.setOnClickListener(v -> activity.selectTag(view, tag));
            tagLayout.addView(view);
            activity.getTagViews().put(tag, view);
        }
        // The saved address is filled in once its tag can be selected.
        if (activity.isEditMode) {
            activity.loadAddress();
        }
    }

    /** Mall_ShopCar/GetShopCarQty: the cart icon shows, its badge the count (hidden at 0). */
    private static void showCartQty(MainActivity activity, int code, Integer qty) {
        // Only success code 1 with a non-null count touches the views; any other answer leaves the
        // cart as it was.
        if (code != 1 || qty == null) return;
        activity.setCartVisible(true);
        activity.binding.getCartBadge().setText(String.valueOf(qty));
        // A count of 3 shows the badge with "3". A count of 0 sets the text but hides the badge,
        // while the cart itself stays visible.
        activity.binding.getCartBadge().setVisibility(qty > 0 ? View.VISIBLE : View.GONE);
        activity.updateCartAndDeliveryViews(activity.getCurrentTab());
    }

    private static void showOrder(OrderDetailActivity activity, int code, String msg, Order order) {
        // A failed or empty answer toasts the server's message, or a fixed text when msg is null,
        // and leaves the views from any earlier load unchanged.
        if (code != 1 || order == null) {
            ToastUtil.show(msg == null ? "订单加载失败" : msg);
            return;
        }
        activity.order = order;
        OrderDetailBinding b = activity.binding;
        b.tvSealStatus.setText(order.getOrderState().getOrderStateName());
        activity.renderTimeline(order);

        // An empty courier string hides the courier block. The courier name and the dial listener
        // are set regardless.
        boolean hasCourier = order.getCourier().length() > 0;
        b.llExpressContainer.setVisibility(hasCourier ? View.VISIBLE : View.GONE);
        b.tvCourier.setText("配送员：" + order.getCourierName());
        b.tvDial.setOnClickListener(new OrderActionClickListener(activity, order, 1));

        b.tvUser.setText("收货地址");
        b.tvPhone.setText(order.getMobilePhone());
        b.tvClientAddr.setText(order.getAddress());

        // Clearing first keeps repeated loads from stacking product rows.
        b.llProductContainer.removeAllViews();
        for (OrderGood good : order.getGoodList()) {
            View row = View.inflate(activity, R.layout.view_order_bottom, null);
            ((TextView) row.findViewById(R.id.name)).setText(good.getMaterialName());
            ((TextView) row.findViewById(R.id.norm)).setText("规格：" + good.getModelName());
            ((TextView) row.findViewById(R.id.price)).setText(money(good.getPrice()));
            ((TextView) row.findViewById(R.id.number)).setText("x" + (int) good.getQty());
            // An empty image URL skips Glide, leaving the image view as it was inflated.
            if (good.getImgUrl().length() > 0) {
                Glide.with(activity).load(good.getImgUrl()).into((ImageView) row.findViewById(R.id.image));
            }
            b.llProductContainer.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The bar shows only for an amount above 0; a discount of 5 renders as "-¥5.00".
        b.llDiscountBar.setVisibility(order.getDiscountAmount() > 0 ? View.VISIBLE : View.GONE);
        b.tvDiscountNum.setText("-" + money(order.getDiscountAmount()));
        // A payState of 1 labels the total 实付款; every other value labels it 应付款.
        b.tvWhoPay.setText(order.getPayState() == 1 ? "实付款" : "应付款");
        b.tvTotalMOney.setText(money(order.getPayAmount()));

        b.tvOrderNoValue.setText(order.getOrderCode());
        b.tvCreateTimeValue.setText(order.getInsertTime());
        b.tvToTimeValue.setText(order.getSignTime());
        b.tvPayWayValue.setText(order.getPayTypeName());
        b.tvStationValue.setText(order.getToDeptName());
        b.tvNoteValue.setText(order.getClRemark());
        // An empty payTime hides the line, but its text is still set.
        b.tvPayTime.setVisibility(order.getPayTime().length() > 0 ? View.VISIBLE : View.GONE);
        b.tvPayTime.setText("支付时间：" + order.getPayTime());

        // The bottom buttons follow showButton, like the rows of the order list
        OrderShowButton show = order.getShowButton();
        // Each bottom button's visibility comes from exactly one showButton flag. For example,
        // cancel drives orderStatus and onlinePay drives btnInvoiceQr.
        visible(b.orderStatus, show.getCancel());
        visible(b.btnInvoiceQr, show.getOnlinePay());
        // This button needs both the pay flag and a non-empty payUrl.
        visible(b.commentButton, show.getPay() && show.getPayUrl().length() > 0);
        visible(b.backButton, show.getSign());
        visible(b.textTraceButton, show.getTrack());
        visible(b.commentContainer, show.getEvaluate());
        visible(b.tvCheckComment, show.getShowEvaluate());
        visible(b.tvAfter, show.getAfter());
        // These two are hidden for every order on this screen.
        visible(b.tvAgainCall, false);
        visible(b.tvShare, false);
        // The evaluate entry and the view-evaluation link share ClickRouter kind 4 on the same
        // order.
        b.commentContainer.setOnClickListener(new ClickRouter(order, 4));
        b.tvCheckComment.setOnClickListener(new ClickRouter(order, 4));
        b.tvAfter.setOnClickListener(new MenuClickListener(activity, order, 0));
    }

    private static void visible(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * The amount always has two decimals and a ¥ prefix. Locale.CHINA keeps the decimal point a
     * dot, so 12.5 becomes "¥12.50".
     */
    private static String money(double amount) {
        return String.format(Locale.CHINA, "¥%.2f", amount);
    }
}
