package com.syravel.lib_syravel_base.widget.adlibrary;

import android.view.View;
import android.view.ViewGroup;

/**
 * The ad layer of lib_syravel_base (the maker's module, absent from the first commit): the layer
 * shown over the screen and the view it was added to, so that closing removes it again.
 */
public class AdViewHolder {
    public final ViewGroup container;
    public final View contentView;

    public AdViewHolder(ViewGroup container, View contentView) {
        this.container = container;
        this.contentView = contentView;
    }
}
