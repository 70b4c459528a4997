package app.click;

import android.net.Uri;
import android.view.View;

import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.model.Order;

import app.support.DismissDialogClickListener;
import dialogs.MessageDialog;
import router.Router;
import runtime.Intrinsics;

/**
 * Action 0 asks for confirmation before cancelling. Any other action opens the order's pay URL.
 */
public final class OrderDetailClickListener implements View.OnClickListener {
    public final int action;
    public final OrderDetailActivity activity;

    public OrderDetailClickListener(OrderDetailActivity orderDetailActivity, int n) {
        this.action = n;
        this.activity = orderDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                OrderDetailActivity orderDetailActivity = this.activity;
                int n = OrderDetailActivity.DEFAULT_CODE2;
                Intrinsics.Q(orderDetailActivity, "this$0");
                // Nothing is cancelled on this click. CancelOrderAction is only handed to the
                // dialog through DialogButtonHandler.
                CancelOrderAction action = new CancelOrderAction(orderDetailActivity);
                MessageDialog messageDialog = MessageDialog.M("\u63d0\u793a\u4fe1\u606f", "\u60a8\u786e\u5b9a\u8981\u53d6\u6d88\u6b64\u8ba2\u5355\u5417\uff1f", "\u786e\u5b9a", "\u53d6\u6d88");
                messageDialog.I = new DialogButtonHandler(action, 4);
                messageDialog.J = DismissDialogClickListener.INSTANCE;
                return;
            }
            default: {
                OrderDetailActivity orderDetailActivity = this.activity;
                int n = OrderDetailActivity.DEFAULT_CODE2;
                Intrinsics.Q(orderDetailActivity, "this$0");
                Order order = orderDetailActivity.order;
                // A missing order or an empty pay URL makes the click do nothing.
                if (order == null) return;
                if (!(order.getShowButton().getPayUrl().length() > 0)) return;
                String url = order.getShowButton().getPayUrl();
                Intrinsics.Q(url, "url");
                Uri uri = Uri.parse(url);
                // isFullScreen chooses the full-screen page. isShare is passed only to the normal
                // web page.
                String string = uri.getQueryParameter("isFullScreen");
                boolean isFullScreen = Intrinsics.A(string, "1");
                String string2 = uri.getQueryParameter("isShare");
                boolean isShare = Intrinsics.A(string2, "1");
                if (isFullScreen) {
                    Router.getInstance().build("/web/FullScreenWebViewActivity").withString("url", url).navigation();
                    return;
                } else {
                    Router.getInstance().build("/web/WebViewActivity").withString("url", url).withBoolean("isShare", isShare).navigation();
                    return;
                }
            }
        }
    }
}
