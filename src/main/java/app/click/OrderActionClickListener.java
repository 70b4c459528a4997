/*
 * Dispatches clicks for order and related screens through one listener: target, payload and kind
 * are captured at construction, and onClick casts target and payload to the types that kind
 * expects. Branches copy an express code to the clipboard, open the dialer for a courier, forward
 * an item to an adapter, fragment or function callback, start video playback, or run a Snackbar
 * action and close the bar.
 */
package app.click;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.syravel.kinbos.app.client.activity.ExpressInfoActivity;
import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.model.Order;
import com.syravel.kinbos.app.client.model.OrderExpressInfo;
import com.syravel.kinbos.app.client.model.PayMethod;
import com.syravel.kinbos.app.client.model.UserBuyOften;
import com.syravel.lib_syravel_base.model.RecommendActiveData;
import com.syravel.lib_syravel_base.model.WaterGood;
import com.calvera.lib_file_manager.z_file.ui.ZFileVideoPlayActivity;
import com.google.android.material.snackbar.Snackbar;

import app.client.ui2.PayMethodAdapter;
import app.order.HomeFragment;
import app.order.WaterOrderFragment;
import app.toast.ToastUtil;
import kotlin.jvm.functions.Function1;

/**
 * Shared click listener; {@code kind} selects which captured handler runs.
 */
public final class OrderActionClickListener implements View.OnClickListener {
    /**
     * 0 to 6 have their own cases; every other value is treated as a Snackbar action.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public OrderActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(final View it) {
        // Holds the copied express code for kind 0 and the courier phone for kind 1.
        String str;
        switch (this.kind) {
            case 0:
                final ExpressInfoActivity expressActivity = (ExpressInfoActivity)this.target;
                final OrderExpressInfo expressInfo = (OrderExpressInfo)this.payload;
                str = expressInfo.getExpressCode();
                // Below API 30 the text is set directly; from 30 on it goes in as a plain-text
                // ClipData with a null label.
                if (Build.VERSION.SDK_INT < 30) {
                    ClipboardManager clipboard = (ClipboardManager)expressActivity.getSystemService("clipboard");
                    if (clipboard != null) {
                        clipboard.setText(str);
                    }
                }
                else {
                    final ClipboardManager clipboard2 = (ClipboardManager)expressActivity.getSystemService("clipboard");
                    if (clipboard2 != null) {
                        clipboard2.setPrimaryClip(ClipData.newPlainText(null, str));
                        if (clipboard2.hasPrimaryClip()) {
                            clipboard2.getPrimaryClip().getItemAt(0).getText();
                        }
                    }
                }
                // The toast is shown even when getSystemService returned null and nothing was
                // copied.
                ToastUtil.show("已复制到剪贴板");
                break;
            case 1: {
                final OrderDetailActivity orderActivity = (OrderDetailActivity)this.target;
                final Order order = (Order)this.payload;
                str = order.getCourierPhone();
                // ACTION_DIAL only opens the dialer with the number filled in; e.g. a phone of 123
                // becomes the URI tel:123.
                orderActivity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + str)));
                break;
            }
            case 2: {
                final PayMethodAdapter payMethodAdapter = (PayMethodAdapter)this.target;
                final PayMethod payMethod = (PayMethod)this.payload;
                // The adapter's Kotlin function is invoked with the payment method captured when
                // this listener was built.
                payMethodAdapter.getOnItemClick().invoke(payMethod);
                break;
            }
            case 3: {
                final HomeFragment homeFragment = (HomeFragment)this.target;
                final WaterGood targetProduct = (WaterGood)this.payload;
                Log.d(homeFragment.TAG, "点击产品卡片，跳转到SubmitOrderActivity");
                homeFragment.goToSubmitOrder(targetProduct);
                break;
            }
            case 4: {
                final WaterOrderFragment waterOrderFragment = (WaterOrderFragment)this.target;
                final UserBuyOften item2 = (UserBuyOften)this.payload;
                waterOrderFragment.showUserBuyOften(item2);
                break;
            }
            case 5: {
                final Function1 callback = (Function1)this.target;
                final RecommendActiveData data = (RecommendActiveData)this.payload;
                // Here the target is the callback itself, called with the captured data.
                callback.invoke(data);
                break;
            }
            case 6: {
                final ZFileVideoPlayActivity videoActivity = (ZFileVideoPlayActivity)this.target;
                final String videoPath = (String)this.payload;
                // The path is set before start, then the clicked view and the cover image are
                // hidden (8 is View.GONE) so the playing video shows.
                videoActivity.getBinding().videoPlayer.setVideoPath(videoPath);
                videoActivity.getBinding().videoPlayer.start();
                it.setVisibility(8);
                videoActivity.getBinding().videoImg.setVisibility(8);
                break;
            }
            default: {
                final Snackbar snackbar = (Snackbar)this.target;
                final View.OnClickListener listener = (View.OnClickListener)this.payload;
                // Material's Snackbar action: the listener hears the click, then the bar closes.
                listener.onClick(it);
                snackbar.dismiss();
                break;
            }
        }
    }
}
