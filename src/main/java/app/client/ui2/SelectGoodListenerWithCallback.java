/*
 * Selects an option of a good on click, keeping one chosen position per good id in the adapter's
 * selectedModelIndexes. A repeat click on the chosen position changes nothing. Otherwise the map
 * is updated, the clicked row is rebound, and onSelectionChanged, when set, receives the good and
 * the new position.
 */
package app.client.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syravel.kinbos.app.client.model.WaterGood;

import kotlin.jvm.functions.Function2;

public final class SelectGoodListenerWithCallback implements View.OnClickListener {

    public final WaterGoodAdapter adapter;
    public final WaterGood item;
    public final int position;
    public final BaseViewHolder holder;

    public SelectGoodListenerWithCallback(WaterGoodAdapter adapter,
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
        // A null lookup means this good id has no selection yet; the comparison unboxes num, so
        // values rather than Integer identities are compared.
        Integer num = adapter.getSelectedModelIndexes().get(item.getGoodId());
        if (num == null || num != position) {
            Integer num2 = position;
            adapter.getSelectedModelIndexes().put(item.getGoodId(), num2);
            adapter.notifyItemChanged(holder.getAdapterPosition());
            Function2<WaterGood, Integer, ?> select = adapter.getOnSelectionChanged();
            if (select != null) {
                select.invoke(item, position);
            }
        }
    }
}
