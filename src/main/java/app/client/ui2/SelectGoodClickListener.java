/*
 * Records the clicked position as a good's selection in the map held by the adapter, doing nothing
 * when that position is already stored. It notifies no callback; it only asks the adapter to
 * rebind the clicked row.
 */
package app.client.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syravel.kinbos.app.client.model.WaterGood;

/**
 * Click handler for one good row. It stores position as the selected index for the good's id in
 * the adapter's selectedModelIndexes.
 */
public final class SelectGoodClickListener implements View.OnClickListener {

    public final WaterGoodAdapter adapter;
    public final WaterGood item;
    public final int position;
    public final BaseViewHolder holder;

    public SelectGoodClickListener(WaterGoodAdapter adapter,
                                   WaterGood item,
                                   int position,
                                   BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        WaterGoodAdapter adapter = this.adapter;
        WaterGood item = this.item;
        int position = this.position;
        RecyclerView.ViewHolder holder = this.holder;
        Integer num = adapter.getSelectedModelIndexes().get(item.getGoodId());
        // Example: the map holds 2 for the good, so clicking position 2 does nothing, while
        // clicking 0 stores 0 and rebinds. The stored value is the position captured at
        // construction, while the rebind uses the holder's current adapter position.
        if (num == null || num != position) {
            Integer num2 = position;
            adapter.getSelectedModelIndexes().put(item.getGoodId(), num2);
            adapter.notifyItemChanged(holder.getAdapterPosition());
        }
    }
}
