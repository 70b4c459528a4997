package app.click;

import android.view.View;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.floating.FloatingWindowService;

/**
 * Shared click listener; {@code kind} picks the screen and {@code target} is that screen.
 * 3: OrderDetailActivity's sign button asks to confirm, then signs the order (SignOrderAction).
 * 9: the floating window's "收起" button folds the detail panel back into the capsule.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onClick(View view) {
        switch (kind) {
            case 3: {
                OrderDetailActivity activity = (OrderDetailActivity) target;
                MessageDialog.show("确认签收", "您确定要签收此订单吗？", "确定", "取消")
                        .setOkButton((OnDialogButtonClickListener) new DialogButtonHandler(new SignOrderAction(activity), 4));
                break;
            }
            case 9:
                ((FloatingWindowService) target).toggleStyle();
                break;
        }
    }
}
