/*
 * Click handler shared by the floating window's buttons: action 0 stops the owning service, and
 * any other value switches the window between its capsule and detailed styles.
 */
package app.floating;

import android.app.Service;
import android.util.Log;
import android.view.View;

import com.syravel.kinbos.app.client.floating.FloatingWindowService;

import java.util.Objects;

public final class FloatingClickListener implements View.OnClickListener {
    public final int action;
    public final FloatingWindowService service;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                Service service = this.service;
                int[] frames = FloatingWindowService.weatherFramesA;
                // A listener built with a null service fails here with NullPointerException before
                // anything is logged.
                Objects.requireNonNull(service);
                Log.d("FloatingWindowService", "关闭悬浮窗按钮被点击");
                service.stopSelf();
                return;
            }
            default: {
                FloatingWindowService service2 = this.service;
                int[] frames = FloatingWindowService.weatherFramesA;
                Objects.requireNonNull(service2);
                Log.d("FloatingWindowService", "详情模式被点击");
                service2.toggleStyle();
                return;
            }
        }
    }

    /**
     * i picks the behaviour checked in onClick; only 0 is special-cased, and every other value
     * toggles the style.
     */
    public FloatingClickListener(FloatingWindowService floatingWindowService, int i) {
        this.action = i;
        service = floatingWindowService;
    }
}
