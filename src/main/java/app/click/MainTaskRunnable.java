/*
 * Runs one of two deferred jobs on a MainActivity, chosen by the int fixed at construction. Branch
 * 0 builds a version-check request and sends it through the activity's request-with-dialog path.
 * Branch 0 hands the parsed reply to CallbackRouter. Any other value only asks the activity to
 * re-check its floating pill. Both fields are final, so each instance always repeats the same job.
 */
package app.click;

import com.syravel.kinbos.app.client.activity.MainActivity;
import com.syravel.kinbos.app.client.bean.AppVersionInfo;
import com.syravel.kinbos.app.client.bean.ArgCheckAppVersion;

import app.base.NetworkActivity;
import app.feature.AppVersionHelperKt;
import config.ApiConfig;
import app.log.AppLog;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

// action 0: check for an app update; otherwise: run the activity's delayed task
public final class MainTaskRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainTaskRunnable(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                NetworkActivity networkActivity = this.activity;
                // Fails with a Kotlin null-check exception before any request is built if the
                // activity reference is null.
                Intrinsics.checkNotNullParameter(networkActivity, "this$0");
                AppLog.info("MainActivity", "开始检查应用版本更新");
                ArgCheckAppVersion argCheckAppVersion = AppVersionHelperKt.buildAppVersion();
                String url = ApiConfig.resolveUrl("Common/CheckAppVersion");
                Intrinsics.checkNotNullExpressionValue(url, "url(CHECK_APP_VERSION)");
                // A new loading dialog is created on every run, and the AppVersionInfo result is
                // handled by CallbackRouter route 2, not here.
                networkActivity.requestWithDialog(url, argCheckAppVersion, AppVersionInfo.class, networkActivity.createLoadingDialog(), new CallbackRouter(networkActivity, 2));
                return;
            }
            default: {
                MainActivity mainActivity = this.activity;
                int taskCode = MainActivityTimerTask.CODE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Needs no network; this branch only touches activity state.
                mainActivity.checkFloatingPill();
                return;
            }
        }
    }
}
