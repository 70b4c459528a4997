/*
 * Runs an overlay window that shows an order's progress, either as a small capsule or as a detail
 * panel at the top of the screen, and mirrors the progress in a foreground notification. onCreate
 * builds both views inside one FrameLayout that is added to the WindowManager. onStartCommand
 * reads the first SysFloating from the intent and goes foreground, and later updates arrive as
 * EventBus events on the main thread. toggleStyle swaps the two views with a two-phase animation,
 * guarded by isAnimating, and keeps the capsule's position across the swap. onDestroy unregisters
 * from EventBus and removes the overlay.
 */
package com.syravel.kinbos.app.client.floating;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syravel.kinbos.app.client.App;
import com.syravel.kinbos.app.client.R;
import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.bean.BaseEvent;
import com.syravel.kinbos.app.client.bean.BaseEventType;
import com.syravel.kinbos.app.client.model.SysFloating;

import app.floating.FloatingClickListener;
import app.floating.FloatingNotifier;
import app.floating.FloatingTouchListener;
import app.floating.FrameAnimation;
import app.floating.NoOpTouchListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.callback.DelayedMapAction;

import org.greenrobot.eventbus.ThreadMode;

import app.click.ClickDispatcher;

public class FloatingWindowService extends Service {
    public WindowManager windowManager;
    public FrameLayout rootLayout;
    public View detailView;

    public TextView detailSubtitleView, detailTitleView, detailDoneView;
    public View capsuleView;
    public WindowManager.LayoutParams windowParams;
    public TextView capsuleTextView1;
    public TextView capsuleTextView2;

    public FrameAnimation capsuleAnimator;
    public FrameAnimation weatherAnimator;

    public FloatingNotifier notificationHelper;
    /**
     * True while the detail panel is the shown view; toggleStyle flips it only after the outgoing
     * view has faded out.
     */
    public boolean isDetailedView = false;

    // 核心状态控制
    public boolean isAnimating = false;
    public int pendingState = 1;

    public float touchOffsetX;
    public float touchOffsetY;
    public int touchDownX;
    public int touchDownY;
    public long lastClickTime;
    public boolean isPinned = false;
    /**
     * Capsule position, saved before expanding and restored when collapsing; it starts at the
     * right screen edge, halfway down.
     */
    public int capsuleX = 0;
    public int capsuleY = 0;
    public int screenWidth = 0;
    public int edgeMargin = 0;
    /**
     * Weather frames used when WeatherState is 1; weatherFramesB serves any other positive state.
     */
    public static final int[] weatherFramesA = {
            2131165626,
            2131165627,
            2131165628,
            2131165629,
            2131165630,
            2131165631,
            2131165632,
            2131165633,
            2131165634,

    };

    public static final int[] weatherFramesB = {
            2131165733,
            2131165734,
            2131165735,
            2131165736,
            2131165737,
            2131165738
    };

    public ImageView weatherIcon;
    public SeekBar progressSeekBar;
    /**
     * Latest progress data, set by onStartCommand and by progress events; updateProgressUi and
     * toggleStyle check it for null before the first data arrives.
     */
    public SysFloating floatingData;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before any view is built so that progress and close events reach
        // onMessageEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        notificationHelper = new FloatingNotifier(this, OrderDetailActivity.class);

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Used for the capsule's starting x and by isNearScreenEdge.
        screenWidth = metrics.widthPixels;

        rootLayout = new FrameLayout(this);

        capsuleView = LayoutInflater.from(this).inflate(2131427440, rootLayout, false);
        detailView = LayoutInflater.from(this).inflate(2131427439, rootLayout, false);

        weatherIcon = detailView.findViewById(R.id.detail_upload_wrong_icon);

        detailSubtitleView = detailView.findViewById(R.id.detail_subtitle);
        detailTitleView = detailView.findViewById(R.id.detail_title);
        detailDoneView = detailView.findViewById(R.id.detail_done);
        capsuleTextView1 = capsuleView.findViewById(R.id.capsule_tv_1);
        capsuleTextView1.setOnClickListener(new FloatingClickListener(this, 0));
        capsuleTextView2 = capsuleView.findViewById(R.id.capsule_tv_2);
        capsuleTextView2.setOnClickListener(new FloatingClickListener(this, 0));
        capsuleView.post(new DelayedMapAction(this, 6));
        progressSeekBar = detailView.findViewById(R.id.progress_detail);
        progressSeekBar.setOnTouchListener(NoOpTouchListener.INSTANCE);
        Button closeButton = detailView.findViewById(R.id.btn_detail_close);
        closeButton.setOnClickListener(new ClickDispatcher(this, 9));
        ImageView capsuleIcon = capsuleView.findViewById(R.id.capsule_upload_icon);

        // One root hosts both views in a single overlay window; only one of them is visible at a
        // time, and detailView starts as GONE.
        rootLayout.addView(capsuleView);
        rootLayout.addView(detailView);

        capsuleView.setVisibility(View.VISIBLE);
        // Starts transparent and at 60% size, so the animation at the end of onCreate can pop it
        // in.
        capsuleView.setAlpha(0f);
        capsuleView.setScaleX(0.6f);
        capsuleView.setScaleY(0.6f);
        detailView.setVisibility(View.GONE);

        // From API 26, overlays must use TYPE_APPLICATION_OVERLAY; older releases use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE keeps key input going to the window behind the overlay, and
        // WRAP_CONTENT sizes the window to its content.
        windowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        // Display cutout modes exist from API 28; SHORT_EDGES lets the window extend into a
        // cutout.
        if (Build.VERSION.SDK_INT >= 28) {
            windowParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        windowParams.gravity = Gravity.TOP | Gravity.START;
        // With TOP|START gravity, x and y are offsets from the top-left corner; x = screenWidth
        // puts the capsule at the right edge, such as 1080 on a 1080-pixel-wide screen.
        windowParams.y = metrics.heightPixels / 2;
        windowParams.x = screenWidth;
        capsuleX = windowParams.x;
        capsuleY = windowParams.y;
        windowManager.addView(rootLayout, windowParams);


        rootLayout.setOnTouchListener(new FloatingTouchListener(this));
        detailView.setOnClickListener(new FloatingClickListener(this, 1));
        OvershootInterpolator popInterpolator = new OvershootInterpolator(1.5f);
        capsuleView.animate()
                .scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(350).setInterpolator(popInterpolator).start();
        Log.d("FloatingWindowService", "悬浮窗服务已创建");
        ImageView imageView1 = capsuleView.findViewById(R.id.capsule_upload_icon);
        // Built with no frame array, unlike weatherAnimator.
        this.capsuleAnimator = new FrameAnimation(imageView1, null);
        capsuleAnimator.start();

    }


    /**
     * True when x is within 120 pixels of the left edge or of the right edge minus edgeMargin.
     * With screenWidth 1080 and edgeMargin 0, x = 1000 leaves 80 and counts as near, while x = 900
     * leaves 180 and does not.
     */
    public static boolean isNearScreenEdge(FloatingWindowService service, int x) {
        return x <= 120 || (service.screenWidth - service.edgeMargin - x) <= 120;
    }

    /**
     * Swaps the capsule and the detail panel. A call made while isAnimating is set is dropped; the
     * flag is cleared only when the incoming view finishes animating.
     */
    public final void toggleStyle() {
        if (isAnimating) {
            Log.d("FloatingWindowService", "动画进行中，忽略切换请求");
            return;
        }

        Log.d("FloatingWindowService", "切换悬浮窗样式: 当前是详细视图? " + isDetailedView);
        isAnimating = true;

// 当前展示的视图（即将隐藏的）
        View currentShowingView = isDetailedView ? detailView : capsuleView;
// 目标要展示的视图
        View targetShowView = isDetailedView ? capsuleView : detailView;

// 1. 双态记忆核心：如果当前是【胶囊模式】准备切到【详细模式】，先把当前的坐标记下来！
        if (!isDetailedView) {
            capsuleX = windowParams.x;
            capsuleY = windowParams.y;
            Log.d("FloatingWindowService", "保存胶囊模式位置: x=" + capsuleX + ", y=" + capsuleY);
        }

// 强化的弹簧回弹动画
        OvershootInterpolator springInterpolator = new OvershootInterpolator(1.5f);
        AccelerateDecelerateInterpolator smoothInterpolator = new AccelerateDecelerateInterpolator();

// 第一阶段：当前视图优雅退场
        final float exitScale = 0.6f;
        // Phase one fades and shrinks the outgoing view over 350 ms; the state flip, the window
        // move and phase two all wait for its end action.
        currentShowingView.animate()
                .scaleX(exitScale).scaleY(exitScale).alpha(0f)
                .setDuration(350).setInterpolator(smoothInterpolator)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // 隐藏当前视图
                        currentShowingView.setVisibility(View.GONE);
                        Log.d("FloatingWindowService", "当前视图已隐藏，开始展示目标视图");

                        // 切换状态
                        isDetailedView = !isDetailedView;

                        // 2. 差异化重构布局属性
                        if (isDetailedView) {
                            // === 展开为【详细视图】：移到屏幕顶部居中 ===
                            windowParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                            // Under CENTER_HORIZONTAL gravity, x = 0 means centred, not
                            // left-aligned.
                            windowParams.x = 0;
                            windowParams.y = 0;
                            // The weather icon shows only when data exists and WeatherState is
                            // positive; INVISIBLE, unlike GONE, keeps its space in the layout.
                            if (floatingData != null && floatingData.WeatherState > 0) {
                                weatherIcon.setVisibility(View.VISIBLE);
                                // The frames are chosen once, from the WeatherState seen on the
                                // first expansion; later expansions reuse that animator whatever
                                // WeatherState is by then.
                                if (weatherAnimator == null) {
                                    weatherAnimator = new FrameAnimation(weatherIcon, floatingData.WeatherState == 1 ? weatherFramesA : weatherFramesB);
                                }
                                weatherAnimator.start();
                            } else {
                                weatherIcon.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            // === 收缩回【胶囊视图】：瞬间恢复到你上次拖拽的地方！===
                            windowParams.gravity = Gravity.TOP | Gravity.START; // 统一使用 START，依靠 x 轴做精准定位
                            windowParams.x = capsuleX;
                            windowParams.y = capsuleY;
                            Log.d("FloatingWindowService", "恢复胶囊模式位置: x=" + capsuleX + ", y=" + capsuleY);
                            capsuleAnimator.start();
                        }

                        // 立即执行一次布局更新，让系统先把窗口挪到指定位置
                        try {
                            // A failure is only logged, and phase two still runs, so isAnimating
                            // is still cleared.
                            windowManager.updateViewLayout(rootLayout, windowParams);
                        } catch (Exception e) {
                            Log.e("FloatingWindowService", "更新窗口布局失败", e);
                        }

                        // 第二阶段：目标视图逐帧弹出展示
                        targetShowView.setVisibility(View.VISIBLE);
                        // Resets to the 60% transparent starting point, since the view keeps the
                        // values its last animation left.
                        targetShowView.setAlpha(0f);
                        targetShowView.setScaleX(0.6f);
                        targetShowView.setScaleY(0.6f);

                        targetShowView.animate()
                                .scaleX(1f).scaleY(1f).alpha(1f)
                                .setDuration(350).setInterpolator(springInterpolator)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The only place isAnimating is cleared, so toggles are
                                        // accepted again from here.
                                        isAnimating = false;
                                        Log.d("FloatingWindowService", "动画完成，切换后的状态: 详细视图? " + isDetailedView);
                                    }
                                }).start();
                    }
                }).start();
    }

    /**
     * Copies floatingData into the detail texts, the notification and the seek bar. Progress is
     * used as a fraction scaled by 100 and truncated, so 0.456 gives 45.
     */
    public final void updateProgressUi() {
        if (floatingData == null) return;
        if (progressSeekBar != null) {
            detailSubtitleView.setText(floatingData.SubTitle);
            detailTitleView.setText(floatingData.Title);
            int progress = (int) (floatingData.Progress * 100);
            String message = floatingData.SubTitle;
            if (notificationHelper != null) {
                notificationHelper.orderCode = floatingData.OrderCode;
                notificationHelper.showProgress(progress, message);
            }
            progressSeekBar.setProgress((int) (floatingData.Progress * 100));
        }

        // Exact float comparisons. The thumb is hidden at exactly 0 or 1 and shown strictly
        // between them. The done label is shown only at exactly 1.
        if (floatingData.Progress == 1) {
            progressSeekBar.getThumb().setAlpha(0);
            detailDoneView.setVisibility(View.VISIBLE);
        } else {
            detailDoneView.setVisibility(View.GONE);
        }

        if (floatingData.Progress == 0) {
            progressSeekBar.getThumb().setAlpha(0);
        }
        if (floatingData.Progress > 0 && floatingData.Progress < 1) {
            progressSeekBar.getThumb().setAlpha(255);
        }
    }


    /**
     * Runs on the main thread, where the overlay views must be changed. A progress event replaces
     * floatingData with the event's payload and redraws; a close event stops the service, which
     * leads to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {

        if (event.getType() == BaseEventType.Event_Update_Floating_SeekBar_Progress) {
            floatingData = (SysFloating) event.getData();
            updateProgressUi();
        } else if (event.getType() == BaseEventType.Event_Close_Floating) {
            this.stopSelf();
        }
    }


    /**
     * Returns null, so clients cannot bind; the service runs only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky service that the system restarts receives a null intent; that call returns here
        // without touching the overlay.
        if (intent == null) return START_NOT_STICKY;

        // The intent must carry a SysFloating under "show". The notification is given its progress
        // before startForeground, so the notification built there already shows it.
        Object o = intent.getSerializableExtra("show");
        floatingData = (SysFloating) o;
        int progress = (int) (floatingData.Progress * 100);
        String message = floatingData.SubTitle;
        FloatingNotifier helper = notificationHelper;
        helper.orderCode = floatingData.OrderCode;
        helper.showProgress(progress, message);
        startForeground(1001, helper.builder.build());
        // Set here and cleared in onDestroy.
        App.isFloatingShown = true;
        updateProgressUi();
        int currentProgress = (int) (floatingData.Progress * 100);
        String currentMessage = floatingData.SubTitle;
        if (notificationHelper != null) {
            notificationHelper.orderCode = floatingData.OrderCode;
            notificationHelper.showProgress(currentProgress, currentMessage);
        }
        // Asks the system to recreate the service if it is killed; the restart then takes the
        // null-intent return above.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.d("FloatingWindowService", "悬浮窗服务已销毁");
        App.isFloatingShown = false;
        // Removing the root takes both views off screen; setting it to null keeps the removal from
        // running twice.
        if (rootLayout != null) {
            windowManager.removeView(rootLayout);
            rootLayout = null;
        }
    }
}
