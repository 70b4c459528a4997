/*
 * Handles one click by the type code given at construction. It can show a centered image preview
 * popup for a URL, raise a good's quantity within its purchase limit, or remove an image from a
 * grid adapter. The last two types run a PictureSelector dialog's cancel handler through
 * LibraryHandler.run. Target and payload are cast per branch, so each type must be built with its
 * matching pair of objects.
 */
package app.client.ui2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.click.LibraryHandler;

import com.syravel.kinbos.app.client.model.ElcGoodResponse;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;

import app.adapter.ImageGridAdapter;
import com.bumptech.glide.Glide;
import kotlin.jvm.functions.Function2;
import preview.ImagePreviewPopup;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object payload;

    public MultiActionClickListener(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ImageListAdapter host = (ImageListAdapter) target;
                String url = (String) payload;
                // The popup is created on the first click and kept on the host, so later clicks
                // reuse one popup and only load a new bitmap into it.
                if (host.imagePopup == null) {
                    host.imagePopup = new ImagePreviewPopup(host.getContext(), host.anchorView);
                }
                ImagePreviewPopup popup = host.imagePopup;
                // 17 即 Gravity.CENTER，居中显示预览图
                popup.popupWindow.showAtLocation(popup.anchorView, 17, 0, 0);
                Context context = popup.context;
                ImageView imgv = popup.imageView;
                Glide.with(context).asBitmap().load(url).into(imgv);
                break;
            }
            case 1: {
                ElcGoodResponse elcGood = (ElcGoodResponse) target;
                PayTypeAdapter adapter = (PayTypeAdapter) payload;
                boolean z = false;
                // A buyMaxQty of 0 or less means no limit. Example: with a limit of 3, qty 2
                // reports 3 and qty 3 reports nothing; with a limit of 0, qty 9 reports 10.
                if (elcGood.getBuyMaxQty() <= 0 || elcGood.getQty() < elcGood.getBuyMaxQty()) {
                    z = true;
                }
                if (z) {
                    int qty = elcGood.getQty() + 1;
                    Function2<ElcGoodResponse, Integer, ?> op = adapter.getOnQuantityChange();
                    if (op != null) {
                        op.invoke(elcGood, Integer.valueOf(qty));
                    }
                }
                break;
            }
            case 2: {
                // 点击删除当前图片，并校验位置是否有效
                ImageGridAdapter adapter = (ImageGridAdapter) target;
                ImageGridAdapter.ViewHolder holder = (ImageGridAdapter.ViewHolder) payload;
                // -1 is RecyclerView.NO_POSITION, returned while the holder has no current adapter
                // position. Such clicks are ignored, as are positions past the end of mediaList.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != -1 && adapter.mediaList.size() > adapterPosition) {
                    // 从列表中删除当前项并刷新列表
                    adapter.mediaList.remove(adapterPosition);
                    // The list is changed before notifying, as RecyclerView requires, so the
                    // adapter's count already matches when the removal is announced.
                    adapter.notifyItemRemoved(adapterPosition);
                    // 刷新删除位置之后的条目
                    int size = adapter.mediaList.size();
                    // Rebinding from the removed position onward refreshes the holders that moved
                    // up by one.
                    adapter.notifyItemRangeChanged(adapterPosition, size);
                }
                break;
            }
            case 3: {
                // 3 and the default are PictureSelector's dialog buttons (the camera's permission
                // dialog, the preview's save dialog: each one's cancel button), whose handlers use
                // the library's private state; each runs the library's handler itself.
                PictureCustomCameraActivity activity = (PictureCustomCameraActivity) target;
                PictureCustomDialog dialog = (PictureCustomDialog) payload;
                LibraryHandler.run(activity, PictureCustomCameraActivity.class, "lambda$showPermissionsDialog$1", dialog, view);
                break;
            }
            default: {
                PictureExternalPreviewActivity activity = (PictureExternalPreviewActivity) target;
                PictureCustomDialog dialog = (PictureCustomDialog) payload;
                LibraryHandler.run(activity, PictureExternalPreviewActivity.class, "lambda$showDownLoadDialog$0", dialog, view);
                break;
            }
        }
    }
}
