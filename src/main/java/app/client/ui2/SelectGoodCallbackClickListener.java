package app.client.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syravel.kinbos.app.client.model.WaterGood;

/**
 * Works like SelectGoodClickListener, and also reports the new selection through
 * onSelectionChanged.
 */
public final class SelectGoodCallbackClickListener implements View.OnClickListener {

    public final WaterGoodSelectAdapter adapter;
    public final WaterGood item;
    public final int position;
    public final BaseViewHolder holder;

    public SelectGoodCallbackClickListener(WaterGoodSelectAdapter adapter, WaterGood item, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        WaterGoodSelectAdapter adapter = this.adapter;
        WaterGood item = this.item;
        int position = this.position;
        RecyclerView.ViewHolder holder = this.holder;
        Integer num = adapter.selectedModelIndexes.get(item.getGoodId());
        // Re-clicking the stored position skips the write, the refresh and the callback alike.
        if (num == null || num != position) {
            Integer num2 = position;
            adapter.selectedModelIndexes.put(item.getGoodId(), num2);
            adapter.notifyItemChanged(holder.getAdapterPosition());
            // The callback is optional, and it fires only after the map already holds the new
            // index.
            la.p_2 binaryFunction = adapter.onSelectionChanged;
            if (binaryFunction != null) {
                binaryFunction.g(item, position);
            }
        }
    }
}
