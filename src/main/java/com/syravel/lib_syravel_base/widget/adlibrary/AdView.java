package com.syravel.lib_syravel_base.widget.adlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * The ad picture of lib_syravel_base (the maker's module, absent from the first commit): shows the
 * picture at a URL and hands a tap on it to its {@link AdListener}.
 */
public class AdView extends AppCompatImageView implements View.OnClickListener {

    public interface AdListener {
        void onAdClick(AdView adView);
    }

    public AdListener adListener;
    /** The manager that shows this ad, set by {@link AdManager#show}. */
    public AdManager manager;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setOnClickListener(this);
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }

    @Override
    public void onClick(View v) {
        if (adListener != null) {
            adListener.onAdClick(this);
        }
    }
}
