// Stand-in for FlowLayout's TagAdapter (com.zhy.view.flowlayout, not served): the items of a
// TagFlowLayout and the view of each.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    final Set<Integer> preChecked = new HashSet<>();
    Runnable onChanged;

    public TagAdapter(List<T> data) {
        this.data = data != null ? data : new ArrayList<>();
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag at position was checked. */
    public void onSelected(int position, View view) {
    }

    /** The tag at position was unchecked. */
    public void unSelected(int position, View view) {
    }

    /** Checks these positions (and unchecks the others) in the layout that shows this adapter. */
    public void setSelectedList(int... positions) {
        preChecked.clear();
        for (int p : positions) preChecked.add(p);
        if (onChanged != null) onChanged.run();
    }
}
