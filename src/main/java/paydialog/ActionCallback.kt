package paydialog

/** The two answers of the upgrade dialog (dialog_app_update): later (onConfirm runs the caller's action) or update. */
interface ActionCallback {
    fun onConfirm()
    fun onCancel()
}
