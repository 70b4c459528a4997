// Stand-in for FlowLayout's TagFlowLayout (com.zhy.view.flowlayout, not served): a FlowLayout of
// an adapter's tags; tapping a tag checks or unchecks it (its view sees state_checked) and the
// listener gets the positions now checked.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private OnSelectListener onSelectListener;
    private final Set<Integer> selected = new TreeSet<>();

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        if (adapter == null) return;
        adapter.onChanged = this::applyPreChecked;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView holder = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            MarginLayoutParams holderLp = lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (lp != null) {
                holderLp.width = lp.width;
                holderLp.height = lp.height;
            }
            tag.setDuplicateParentStateEnabled(true);
            holder.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final int position = i;
            holder.setOnClickListener(v -> toggle(holder, position));
            addView(holder, holderLp);
        }
        applyPreChecked();
    }

    /** The positions checked now. */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    private void applyPreChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            TagView holder = (TagView) getChildAt(i);
            boolean check = adapter.preChecked.contains(i);
            if (holder.isChecked() == check) continue;
            holder.setChecked(check);
            if (check) {
                selected.add(i);
                adapter.onSelected(i, holder.getChildAt(0));
            } else {
                selected.remove(i);
                adapter.unSelected(i, holder.getChildAt(0));
            }
        }
    }

    /**
     * Every tap here toggles its tag with no limit, whereas the library's TagFlowLayout also
     * honors a maximum number of checked tags (its max_select setting).
     */
    private void toggle(TagView holder, int position) {
        holder.toggle();
        if (holder.isChecked()) selected.add(position); else selected.remove(position);
        if (holder.isChecked()) adapter.onSelected(position, holder.getChildAt(0)); else adapter.unSelected(position, holder.getChildAt(0));
        if (onSelectListener != null) onSelectListener.onSelected(Collections.unmodifiableSet(new TreeSet<>(selected)));
    }

    /** Holds one tag view and gives it the checked state. */
    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked == checked) return;
            this.checked = checked;
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(state, CHECKED);
            return state;
        }
    }
}
