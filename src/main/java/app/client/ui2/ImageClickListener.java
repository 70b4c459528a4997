/*
 * Dispatches one click by the type code fixed at construction, casting target and payload to the
 * types that branch needs. The branches toggle a good's quantity between 0 and 1, run a settings
 * menu callback, and show an often-bought entry on the order fragment. Others pass banner data to
 * a callback, close the picture library's prompt dialog, or close a permission rationale dialog
 * before finishing its chain task. The last forwards a banner item click. The casts are checked
 * only at click time, so the type code and the object pair must match when the listener is built.
 */
package app.client.ui2;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syravel.kinbos.app.client.bean.SettingMenuItem;
import com.syravel.kinbos.app.client.model.ElcGoodResponse;
import com.syravel.kinbos.app.client.model.UserBuyOften;
import com.syravel.lib_syravel_base.model.RecommendActiveData;
import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;
import com.youth.banner.adapter.BannerAdapter;

import app.order.WaterOrderFragment;
import com.permissionx.guolindev.dialog.RationaleDialog;
import com.permissionx.guolindev.request.ChainTask;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick; negative values also fall through to the banner branch.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public ImageClickListener(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // 已有数量则清零，否则设为1
                ElcGoodResponse elcGood = (ElcGoodResponse) target;
                PayTypeAdapter adapter = (PayTypeAdapter) payload;
                // The new value is only reported through onQuantityChange, so with no callback set
                // the click has no effect. Example: qty 4 reports 0, and qty 0 reports 1.
                if (elcGood.getQty() > 0) {
                    Function2<ElcGoodResponse, Integer, ?> op = adapter.getOnQuantityChange();
                    if (op != null) {
                        op.invoke(elcGood, 0);
                    }
                } else {
                    Function2<ElcGoodResponse, Integer, ?> op = adapter.getOnQuantityChange();
                    if (op != null) {
                        op.invoke(elcGood, 1);
                    }
                }
                break;
            }
            case 1: {
                SettingAdapter callback = (SettingAdapter) target;
                SettingMenuItem menuItem = (SettingMenuItem) payload;
                // The adapter must carry a non-null onMenuClick, because it is invoked without a
                // check.
                Function1<SettingMenuItem, ?> extendFun = callback.getOnMenuClick();
                extendFun.invoke(menuItem);
                break;
            }
            case 2: {
                WaterOrderFragment fragment = (WaterOrderFragment) target;
                UserBuyOften item3 = (UserBuyOften) payload;
                fragment.showUserBuyOften(item3);
                break;
            }
            case 3: {
                // Only the cast to Function1 is checked at runtime; its argument type is not, so a
                // mismatch could only surface inside the callback.
                Function1<RecommendActiveData, ?> callback = (Function1<RecommendActiveData, ?>) target;
                RecommendActiveData data = (RecommendActiveData) payload;
                callback.invoke(data);
                break;
            }
            case 4: {
                // Type 4 is the picture library's prompt dialog button: it closes the dialog unless
                // the activity is finishing.
                if (!((PictureBaseActivity) target).isFinishing()) {
                    ((PictureCustomDialog) payload).dismiss();
                }
                break;
            }
            case 5: {
                // 关闭弹窗后继续执行链式任务
                Dialog dialog = (RationaleDialog) target;
                ChainTask chainTask = (ChainTask) payload;
                dialog.dismiss();
                // finish() runs on every click of this button, so this path always lets the chain
                // proceed.
                chainTask.finish();
                break;
            }
            // Types 6 and above all go to the banner handler: the banner's item click, whose
            // listener is private to the library, so the click goes to the listener the library
            // set on the item view.
            default: {
                BannerAdapter<?, ?> adapter = (BannerAdapter<?, ?>) target;
                ((RecyclerView.ViewHolder) payload).itemView.performClick();
                break;
            }
        }
    }
}
