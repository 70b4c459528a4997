package com.syravel.lib_syravel_base.widget.adlibrary;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syravel.lib_syravel_base.R;

import animation.SpringAnimator;
import app.click.ViewClickListener2;

/**
 * The pop-up ad of lib_syravel_base (the maker's module, absent from the first commit): a layer
 * over the activity's content (anim_dialog_layout, a dimmed back view and a container) holding the
 * ad (ad_dialog_content_layout: the picture, a close mark, the skip countdown and "don't show for a
 * week", which is ViewClickListener2 10 and reaches {@link #adActionListener}).
 */
public class AdManager {

    /** What the ad's owner is told through; the "don't show for a week" tap reads it. */
    public interface OnAdActionListener {
    }

    public final Activity activity;
    public OnAdActionListener adActionListener;
    public AdViewHolder holder;
    public AdCountDownView countDown;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /** Shows the picture at pictureUrl; with showTime seconds above 0 it closes itself after them. */
    public void show(AdView adView, String pictureUrl, int showTime) {
        ViewGroup container = activity.findViewById(android.R.id.content);
        View layer = LayoutInflater.from(activity).inflate(R.layout.anim_dialog_layout, container, false);
        RelativeLayout animContainer = layer.findViewById(R.id.anim_container);
        ViewGroup content = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.ad_dialog_content_layout, animContainer, true)
                .findViewById(R.id.ad_root_content);
        adView.manager = this;
        adView.setImageUrl(pictureUrl);
        content.addView(adView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The dimmed back swallows taps so that the screen below can't be reached while the ad shows.
        layer.findViewById(R.id.anim_back_view).setOnClickListener(v -> { });
        layer.findViewById(R.id.iv_close).setOnClickListener(v -> close(0));
        layer.findViewById(R.id.tvNotShowOneWeek).setOnClickListener(new ViewClickListener2(this, 10));
        CountDownTextView countDownText = layer.findViewById(R.id.tvCountDown);
        countDown = new AdCountDownView(this, countDownText);
        if (showTime > 0) {
            countDown.start(showTime);
        } else {
            countDownText.setVisibility(View.GONE);
        }
        container.addView(layer);
        holder = new AdViewHolder(container, layer);
        // The ad stays hidden until its spring slide-in from above starts moving it.
        animContainer.setVisibility(View.INVISIBLE);
        SpringAnimator.getInstance().animateView(90, animContainer);
    }

    /** Removes the ad; reason: 0 closed, 1 time ran out, 2 skipped or hidden by the user, 3 opened. */
    public void close(int reason) {
        if (holder == null) {
            return;
        }
        CountDownTimer timer = countDown.countDownView.timer;
        if (timer != null) {
            timer.cancel();
            countDown.countDownView.timer = null;
        }
        Log.d("AdManager", "close: " + reason);
        holder.container.removeView(holder.contentView);
        holder = null;
    }
}
