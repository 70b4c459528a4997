/*
 * Click listener for one address tag chip: clicking it makes that chip the only selected tag and
 * records its text on the activity.
 */
package app.click;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.syravel.kinbos.app.client.activity.AddressAddEditActivity;

public final class TagClickListener implements View.OnClickListener {
    public final AddressAddEditActivity activity;
    /**
     * Tag string copied to the activity's addressTag when this chip is clicked.
     */
    public final String tag;
    public final TextView tagView;

    public TagClickListener(AddressAddEditActivity addressAddEditActivity, TextView textView, String str) {
        this.activity = addressAddEditActivity;
        this.tagView = textView;
        this.tag = str;
    }

    @Override
    public final void onClick(View view) {
        // The other tags are cleared first so only this chip stays selected; it then gets the
        // selected background and green text.
        this.activity.clearTagSelection();
        this.tagView.setSelected(true);
        this.tagView.setBackgroundResource(2131165746);
        this.tagView.setTextColor(Color.parseColor("#00A73B"));
        String str = this.tag;
        this.activity.addressTag = str;
    }
}
