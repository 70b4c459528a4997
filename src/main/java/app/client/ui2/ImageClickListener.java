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

import app.main.RecommendFragment;
import app.order.WaterOrderFragment;
import s9.c_2;
import t9.b_2;

/**
 * type decides how target and payload are cast. A mismatched pair throws on click.
 */
public final class ImageClickListener implements View.OnClickListener {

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
                // This is a toggle. Any positive quantity, for example 3, goes straight to 0
                // rather than down by one.
                if (elcGood.getQty() > 0) {
                    la.p_2 op = adapter.onQuantityChange;
                    if (op != null) {
                        op.g(elcGood, 0);
                    }
                } else {
                    la.p_2 op = adapter.onQuantityChange;
                    if (op != null) {
                        op.g(elcGood, 1);
                    }
                }
                break;
            }
            case 1: {
                ActivityCallback callback = (ActivityCallback) target;
                SettingMenuItem menuItem = (SettingMenuItem) payload;
                // ActivityCallback must carry a non-null extendFun, because it is invoked without
                // a check.
                la.l_2 extendFun = callback.extendFun;
                extendFun.invoke(menuItem);
                break;
            }
            case 2: {
                WaterOrderFragment fragment = (WaterOrderFragment) target;
                UserBuyOften item3 = (UserBuyOften) payload;
                int i = WaterOrderFragment.INIT_INDEX;
                fragment.showUserBuyOften(item3);
                break;
            }
            case 3: {
                la.l_2 callback = (la.l_2) target;
                RecommendActiveData data = (RecommendActiveData) payload;
                int i = RecommendFragment.NO_ID;
                callback.invoke(data);
                break;
            }
            case 4: {
                // Type 4 hands the dialog and the clicked view to the picture library's handler.
                PictureBaseActivity.h((PictureBaseActivity) target, (PictureCustomDialog) payload, view);
                break;
            }
            case 5: {
                // 关闭弹窗后继续执行链式任务
                Dialog dialog = (c_2) target;
                b_2 chainTask = (b_2) payload;
                dialog.dismiss();
                chainTask.b();
                break;
            }
            // Types 6 and above all go to the banner handler.
            default: {
                BannerAdapter.a((BannerAdapter) target, (RecyclerView.ViewHolder) payload, view);
                break;
            }
        }
    }
}
