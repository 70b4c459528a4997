/*
 * Marks a good's option as selected when its row is clicked. selectedModelIndexes maps each good
 * id to the chosen position, and a click on the already chosen position does nothing. On a change
 * it rebinds the clicked row, then reports the good and position to onSelectionChanged if one is
 * set.
 */
package app.client.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syravel.kinbos.app.client.model.WaterGood;

import kotlin.jvm.functions.Function2;

public final class SelectGoodCallbackClickListener implements View.OnClickListener {

    public final WaterGoodAdapter adapter;
    public final WaterGood item;
    public final int position;
    public final BaseViewHolder holder;

    public SelectGoodCallbackClickListener(WaterGoodAdapter adapter, WaterGood item, int position, BaseViewHolder holder) {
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
        // num != position unboxes num and compares values; the null test comes first to avoid a
        // NullPointerException when the good has no selection yet.
        if (num == null || num != position) {
            Integer num2 = position;
            adapter.getSelectedModelIndexes().put(item.getGoodId(), num2);
            adapter.notifyItemChanged(holder.getAdapterPosition());
            Function2<WaterGood, Integer, ?> binaryFunction = adapter.getOnSelectionChanged();
            if (binaryFunction != null) {
                binaryFunction.invoke(item, position);
            }
        }
    }
}
