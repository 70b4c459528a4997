/*
 * Adapts one object to many unrelated callback interfaces: each instance wraps a target and an int
 * kind, and the callback that fires casts the target to the type it needs. Only onResult(int,
 * String, Object) and attachCompleter branch on kind; every other callback ignores kind and
 * assumes one target type, such as SettingActivity for the privacy switch or BuyMoreActivity for
 * list clicks. A target that does not match the callback it is registered for fails with
 * ClassCastException at the first cast. Wherever a result state is checked, 1 means success.
 */
package app.callback;

import android.view.View;
import android.webkit.GeolocationPermissions;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.syravel.kinbos.app.client.activity.BaseInfoActivity;
import com.syravel.kinbos.app.client.activity.BindPhoneActivity;
import com.syravel.kinbos.app.client.activity.BuyMoreActivity;
import com.syravel.kinbos.app.client.activity.FeedbackDetailActivity;
import com.syravel.kinbos.app.client.activity.ModifyPayPwdStep3Activity;
import com.syravel.kinbos.app.client.activity.SettingActivity;
import com.syravel.kinbos.app.client.bean.BaseEvent;
import com.syravel.kinbos.app.client.bean.BaseEventType;
import com.syravel.kinbos.app.client.model.FeedbackDetail;
import com.syravel.kinbos.app.client.model.WaterGood;
import com.syravel.lib_syravel_base.model.CustomerInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.camera.listener.ClickListener;
import com.suke.widget.SwitchButton;

import java.util.List;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.chad.library.adapter.base.BaseQuickAdapter;
import adapters.FeedbackDetailAdapter;
import app.client.ui2.WaterGoodAdapter;
import app.base.NetworkActivity;
import base.BaseActivity;
import com.syravel.kinbos.app.client.databinding.ActivityBindPhoneBinding;
import androidx.camera.core.ProcessingImageReader;
import androidx.camera.core.impl.DeferrableSurface;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import org.greenrobot.eventbus.EventBus;
import app.order.MessageListFragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.click.DialogButtonHandler;
import app.click.SettingDialogListener;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import app.click.BindPhoneCountDownCoroutineKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.loading.DialogXLoadingUI;
import app.log.AppLog;
import com.permissionx.guolindev.callback.RequestCallback;
import app.base.NetworkFragment;
import app.support.ConfigPrefs;
import app.toast.ToastUtil;
import android.util.Log;

public final class ListenerDispatcher implements CallbackToFutureAdapter.Resolver, NetworkActivity.ResultCallback, OnItemClickListener, SwitchButton.OnCheckedChangeListener, OnItemChildClickListener, NetworkFragment.FragmentResultCallback, RequestCallback, com.kongzue.dialogx.interfaces.OnBackPressedListener<WaitDialog>, AccessibilityViewCommand, ClickListener {
    // Selects which wrapped callback body this instance runs.
    public final int kind;
    /**
     * The object the callback acts on; it is not checked for null or type until a callback casts
     * it.
     */
    public final Object target;

    /**
     * Arguments come as target first, then kind; both are final, so one registration always runs
     * the same branch.
     */
    public ListenerDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Privacy-consent switch on the settings screen; kind is not consulted.
     */
    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        SettingActivity settingActivity = (SettingActivity) this.target;
        // The new state is persisted under Undo_Privacy before any dialog appears, so the
        // preference already reads false while the user is still deciding; apply() writes
        // asynchronously.
        ConfigPrefs.getPrefs(settingActivity).edit().putBoolean("Undo_Privacy", isChecked).apply();
        // Only switching off asks for confirmation; switching on just stores true.
        if (!isChecked) {
            // The dialog text warns that withdrawing consent to the privacy policy logs the
            // account out and closes the app.
            MessageDialog messageDialog = MessageDialog.build();
            messageDialog.setTitle("提示");
            messageDialog.setMessage("撤回对《狐猫隐私政策》的授权，账号将会退出登录并关闭App");
            // Confirming clears the app's data; cancelling turns the switch back on.
            OnDialogButtonClickListener confirmHandler = new DialogButtonHandler(settingActivity, 1);
            messageDialog.setOkButton("确定", confirmHandler);
            SettingDialogListener cancelHandler = new SettingDialogListener(settingActivity, 1);
            messageDialog.setCancelButton("取消", cancelHandler);
            messageDialog.show();
        }
    }

    /**
     * Network result handler shared by several screens, chosen by kind: 2 nickname update, 3
     * verification-code request, 5 feedback detail, 6 push-token upload, 7 pay-password change, 8
     * and 10 forwarding to a Kotlin function, and any other value the message list.
     */
    @Override
    public final void onResult(int state, String msg, Object data) {
        switch (this.kind) {
            case 2: {
                BaseInfoActivity baseInfoActivity = (BaseInfoActivity) this.target;
                CustomerInfo customerInfo = (CustomerInfo) data;
                // Success needs both state 1 and a non-null CustomerInfo; a success state with
                // null data takes the failure path.
                if (state == 1 && customerInfo != null) {
                    ToastUtil.show("昵称修改成功");
                    // The accepted nickname is kept on the activity, and this is the value a later
                    // failed attempt writes back into the field.
                    baseInfoActivity.nickname = customerInfo.getNickname();
                    EditText nicknameEdit = baseInfoActivity.nicknameEdit;
                    if (nicknameEdit != null) {
                        nicknameEdit.setText(customerInfo.getNickname());
                    }
                    EditText focusedEdit = baseInfoActivity.nicknameEdit;
                    if (focusedEdit != null) {
                        focusedEdit.clearFocus();
                    }
                    // The user-info-changed event carries no payload (all four extra arguments
                    // null) and is posted before the screen finishes.
                    EventBus.getDefault()
                            .post(new BaseEvent(BaseEventType.Event_User_Info_Changed, null, null, null, null));
                    baseInfoActivity.finish();
                } else {
                    // Falls back to a generic failure text when no message is given, then restores
                    // the last accepted nickname so the edit box does not keep the rejected one.
                    ToastUtil.show(msg == null ? "修改失败" : msg);
                    EditText nicknameEdit = baseInfoActivity.nicknameEdit;
                    if (nicknameEdit != null) {
                        nicknameEdit.setText(baseInfoActivity.nickname);
                    }
                }
                return;
            }
            case 3: {
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) this.target;
                // On success the send button is disabled and a countdown is launched with 60, its
                // job kept in countdownJob; the failure branch leaves the button's enabled state
                // as it was.
                if (state == 1) {
                    ToastUtils.showShort(msg == null ? "验证码发送成功" : msg);
                    com.syravel.kinbos.app.client.databinding.ActivityBindPhoneBinding binding = bindPhoneActivity.binding;
                    ((AppCompatButton) binding.sendCodeButton).setEnabled(false);
                    bindPhoneActivity.countdownJob = BindPhoneCountDownCoroutineKt.launchBindPhoneCountDown(bindPhoneActivity, 60);
                } else {
                    ToastUtils.showShort(msg == null ? "验证码发送失败" : msg);
                }
                return;
            }
            case 5: {
                FeedbackDetailActivity feedbackDetailActivity = (FeedbackDetailActivity) this.target;
                FeedbackDetail feedbackDetail = (FeedbackDetail) data;
                // Failure, or success without data, leaves the list as it was.
                if (state == 1 && feedbackDetail != null) {
                    List list = CollectionsKt.listOf(feedbackDetail);
                    FeedbackDetailAdapter detailAdapter = feedbackDetailActivity.adapter;
                    // Clearing, notifying, then adding replaces whatever was shown with just this
                    // one detail; a null adapter skips each step without error.
                    if (detailAdapter != null) {
                        detailAdapter.getData().clear();
                        detailAdapter.notifyDataSetChanged();
                    }
                    FeedbackDetailAdapter quickAdapter = feedbackDetailActivity.adapter;
                    if (quickAdapter != null) {
                        quickAdapter.addData(list);
                    }
                }
                return;
            }
            case 6: {
                BaseEvent baseEvent = (BaseEvent) this.target;
                // Here the target is the sticky event that triggered the upload, not a screen. On
                // failure it stays sticky; only success removes it, so subscribers registering
                // later no longer receive it. data is cast to Boolean for the log text, so a
                // non-Boolean payload throws there.
                if (state != 1) {
                    AppLog.error("MainActivity", "Push token upload failed: " + msg + ", data: " + ((Boolean) data));
                    return;
                }
                AppLog.info("MainActivity", "Push token uploaded successfully");
                EventBus.getDefault().removeStickyEvent(baseEvent);
                return;
            }
            case 7: {
                BaseActivity activity = (ModifyPayPwdStep3Activity) this.target;
                // Success shows a confirmation dialog whose OK button runs DialogButtonHandler
                // kind 0 on this activity; failure toasts the message or a fallback text and calls
                // reset() on the activity.
                if (state == 1) {
                    MessageDialog.show("提示", "修改支付密码成功", "确定").setOkButton((OnDialogButtonClickListener) new DialogButtonHandler(activity, 0));
                } else {
                    ToastUtils.showShort(msg == null ? "修改失败" : msg);
                    activity.reset();
                }
                return;
            }
            case 8: {
                // Passes the Boolean payload, possibly null, straight to the callback; state and
                // msg are ignored.
                Function1 callback = (Function1) this.target;
                Boolean result = (Boolean) data;
                callback.invoke(result);
                return;
            }
            case 10: {
                Function2 onResult = (Function2) this.target;
                Boolean result = (Boolean) data;
                // areEqual maps both null and FALSE to false, so only an explicit TRUE payload
                // reaches the callback as true; for example data null with msg "x" invokes
                // onResult(false, "x"). state is not consulted.
                Boolean success = Intrinsics.areEqual(result, Boolean.TRUE);
                onResult.invoke(success, msg);
                return;
            }
            default: {
                // Reached for every kind not listed above. Only a success state acts: the refresh
                // indicator is switched on, messages reload, and an unread-messages event is
                // posted; failure does nothing.
                MessageListFragment messageListFragment = (MessageListFragment) this.target;
                if (state == 1) {
                    SwipeRefreshLayout refreshLayout = messageListFragment.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(true);
                    }
                    messageListFragment.loadMessages();
                    EventBus.getDefault()
                            .post(new BaseEvent(BaseEventType.Event_Message_Noreaded, null, null, null, null));
                }
                return;
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BuyMoreActivity buyMore = (BuyMoreActivity) this.target;
        WaterGoodAdapter recommendAdapter = buyMore.recommendAdapter;
        // position indexes the screen's recommendation adapter, not the adapter argument. An
        // out-of-range position throws.
        WaterGood waterGood = recommendAdapter.getData().get(position);
        // The selected model index is looked up by the good's id and passed with the good to
        // RecommendGoodClickAction; kind is ignored.
        new app.click.RecommendGoodClickAction(buyMore).invoke(waterGood, recommendAdapter.getSelectedModelIndex(waterGood.getGoodId()));
    }

    /**
     * Permission result for a geolocation prompt; the target holds the
     * GeolocationPermissions.Callback and the origin to report.
     */
    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        GeolocationRequest geolocationRequest = (GeolocationRequest) this.target;
        // Grants the origin with retain set to false, so the grant is not kept beyond the current
        // page; when any permission is denied nothing is called here.
        if (allGranted) {
            ((GeolocationPermissions.Callback) geolocationRequest.callback).invoke(geolocationRequest.origin, true, false);
        }
    }

    /**
     * Resolver for CallbackToFutureAdapter: stores the completer where the target can later
     * complete the future, and returns a label that only describes the future.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0: {
                ProcessingImageReader completerHolder = (ProcessingImageReader) this.target;
                // The completer is written under the object's lock, so code completing it under
                // the same lock sees the field fully set; returning from inside the block releases
                // the lock.
                synchronized (completerHolder.lock) {
                    completerHolder.completer = completer;
                    return "ProcessingImageReader-close";
                }
            }
            default: {
                // Any kind other than 0 is treated as a DeferrableSurface termination.
                DeferrableSurface managedSurface = (DeferrableSurface) this.target;
                synchronized (managedSurface.lock) {
                    managedSurface.terminationCompleter = completer;
                }
                // The label is built after the lock is released and embeds the surface's own
                // toString.
                return "DeferrableSurface-termination(" + managedSurface + ")";
            }
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BuyMoreActivity buyMoreActivity = (BuyMoreActivity) this.target;
        WaterGoodAdapter normalAdapter = buyMoreActivity.normalAdapter;
        // Child-view clicks go to the normal adapter with the clicked view's id and position; kind
        // is ignored and the adapter argument is unused.
        normalAdapter.onChildClick(view.getId(), position);
    }

    @Override
    public final boolean onBackPressed(WaitDialog baseDialog) {
        // Hands the dialog to DialogXLoadingUI.handleDialog and returns false whatever that call
        // does.
        DialogXLoadingUI.handleDialog((DialogXLoadingUI) this.target, (WaitDialog) baseDialog);
        return false;
    }

    @Override
    public final void onClick() {
        // The camera page's close button: the page's own listener goes back.
        ((PictureCustomCameraActivity) this.target).onBackPressed();
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Material 1.2.1 has no BottomSheetDragHandleView: its accessibility action expands a
        // collapsed sheet and collapses any other, through the sheet's behavior.
        BottomSheetBehavior behavior = (BottomSheetBehavior) this.target;
        behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
        // Always reports the action as performed.
        return true;
    }
}
