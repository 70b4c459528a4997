/*
 * Routes one click to a handler chosen by the type code given at construction. Target and payload
 * are untyped, and each branch casts them to the pair its type expects, so a listener built with
 * the wrong pair fails with a ClassCastException on click. Branch 0 steps a goods quantity down
 * through the adapter's callback. Branch 1 confirms and closes an AlertDialog, and branch 2 fires
 * the view's own click. The rest pass the activity, its class, a handler name, the dialog and the
 * view to LibraryHandler.run.
 */
package app.client.ui2;

import android.view.View;

import app.click.LibraryHandler;

import com.syravel.kinbos.app.client.model.ElcGoodResponse;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;

import paydialog.ActionCallback;

import kotlin.jvm.functions.Function2;

public final class DialogActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0 to 3, negative ones included, falls to
     * the default branch.
     */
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
                // Worked cases: qty 3 passes 2 to the callback, qty 1 passes 0, and qty 0 or below
                // matches neither test, so nothing is reported. The quantity is not written here;
                // only the callback can apply it.
                if (elcGood.getQty() > 1) {
                    int qty = elcGood.getQty() - 1;
                    Function2<ElcGoodResponse, Integer, ?> op = adapter.getOnQuantityChange();
                    if (op != null) {
                        op.invoke(elcGood, qty);
                    }
                } else if (elcGood.getQty() == 1) {
                    Function2<ElcGoodResponse, Integer, ?> op = adapter.getOnQuantityChange();
                    if (op != null) {
                        op.invoke(elcGood, 0);
                    }
                }
                break;
            }
            case 1: {
                ActionCallback callback = (ActionCallback) target;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) payload;
                // The dialog is dismissed even when no callback was given, so a null target still
                // closes it.
                if (callback != null) callback.onConfirm();
                dialog.dismiss(); // 回调后关闭弹窗
                break;
            }
            case 2: {
                // A library's own handler on the clicked view (its class is not known); the click
                // goes to the listener that library set on the view.
                view.performClick();
                break;
            }
            // 3 and the default are PictureSelector's dialog buttons (the preview's save button,
            // the selector's permission dialog's settings button), whose handlers use the
            // library's private state; each runs the library's handler itself.
            case 3: {
                PictureExternalPreviewActivity activity = (PictureExternalPreviewActivity) target;
                PictureCustomDialog dialog = (PictureCustomDialog) payload;
                LibraryHandler.run(activity, PictureExternalPreviewActivity.class, "lambda$showDownLoadDialog$1", dialog, view);
                break;
            }
            default: {
                PictureSelectorActivity activity = (PictureSelectorActivity) target;
                PictureCustomDialog dialog = (PictureCustomDialog) payload;
                LibraryHandler.run(activity, PictureSelectorActivity.class, "lambda$showPermissionsDialog$7", dialog, view);
                break;
            }
        }
    }
}
