package app.client.ui2;

import android.view.View;

import com.syravel.kinbos.app.client.model.ElcGoodResponse;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;

import paydialog.ActionCallback;

/**
 * type selects the action. target and payload are cast per type, so each must match what its case
 * expects.
 */
public final class DialogActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object payload;

    public DialogActionClickListener(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // 减号按钮：数量大于1时减1，等于1时清零
                ElcGoodResponse elcGood = (ElcGoodResponse) target;
                PayTypeAdapter adapter = (PayTypeAdapter) payload;
                // A quantity of 0 or less falls through both branches and reports nothing.
                if (elcGood.getQty() > 1) {
                    int qty = elcGood.getQty() - 1;
                    la.p_2 op = adapter.onQuantityChange;
                    if (op != null) {
                        // Only the callback gets the new value; elcGood is not modified here.
                        op.g(elcGood, qty);
                    }
                } else if (elcGood.getQty() == 1) {
                    la.p_2 op = adapter.onQuantityChange;
                    if (op != null) {
                        op.g(elcGood, 0);
                    }
                }
                break;
            }
            case 1: {
                ActionCallback callback = (ActionCallback) target;
                androidx.appcompat.app.e_2 dialog = (androidx.appcompat.app.e_2) payload;
                // A null callback is skipped, but the dialog is still dismissed.
                if (callback != null) callback.onConfirm();
                dialog.dismiss(); // 回调后关闭弹窗
                break;
            }
            case 2: {
                y7.c_2.m((y7.c_2) target, (s7.a_2) payload, view);
                break;
            }
            case 3: {
                PictureExternalPreviewActivity.k((PictureExternalPreviewActivity) target, (PictureCustomDialog) payload, view);
                break;
            }
            // Any type outside 0 to 3 lands here.
            default: {
                PictureSelectorActivity.j((PictureSelectorActivity) target, (PictureCustomDialog) payload, view);
                break;
            }
        }
    }
}
