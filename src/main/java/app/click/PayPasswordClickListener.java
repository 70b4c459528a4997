/*
 * Opens a pay-password screen chosen by kind: 0 goes to reset verification, and 1 goes to
 * verifying the current pay password in the modify scene with the check-state flag false. Any
 * other kind does nothing.
 */
package app.click;

import android.view.View;

/**
 * 支付密码相关点击监听器
 */
public final class PayPasswordClickListener implements View.OnClickListener {

    public final int kind;

    public PayPasswordClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                router.Router.getInstance().build("/user/ResetPasswordVerifyActivity").navigation();
                break;
            }
            case 1: {
                router.Router.getInstance().build("/user/VerifyPayPasswordActivity").withString("scene", "modify_password").withBoolean("current_pay_pwd_check_state", false).navigation();
                break;
            }

        }
    }
}
