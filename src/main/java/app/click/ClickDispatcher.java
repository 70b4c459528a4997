package app.click;

import android.view.View;

import com.syravel.kinbos.app.client.floating.FloatingWindowService;

/**
 * A click handler chosen by kind. Kind 9: the floating window's "收起" button folds the detail
 * panel back into the capsule.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9:
                ((FloatingWindowService) target).toggleStyle();
                break;
        }
    }
}
