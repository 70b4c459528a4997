package com.syravel.lib_syravel_base.widget.adlibrary;

import app.click.ClickRouter;

/**
 * The ad's "skip" countdown of lib_syravel_base (the maker's module, absent from the first commit),
 * on a {@link CountDownTextView}. States: 0 counting, 1 run out, 2 skipped by a tap
 * (ClickRouter 17). Leaving state 0 closes the ad with the state as the reason.
 */
public class AdCountDownView implements CountDownTextView.CountDownListener {
    public final AdManager manager;
    public final CountDownTextView countDownView;
    public int state;

    public AdCountDownView(AdManager manager, CountDownTextView countDownView) {
        this.manager = manager;
        this.countDownView = countDownView;
        countDownView.setOnClickListener(new ClickRouter(this, 17));
    }

    public void start(int seconds) {
        state = 0;
        countDownView.start(seconds, this);
    }

    @Override
    public void onFinish() {
        setState(1);
    }

    public void setState(int state) {
        this.state = state;
        if (state != 0) {
            manager.close(state);
        }
    }
}
