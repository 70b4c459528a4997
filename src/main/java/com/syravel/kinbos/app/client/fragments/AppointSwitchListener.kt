/*
 * Handles HomeFragment's appointment switch. Every toggle first clears the chosen appointment time
 * and then asks the server for bookable times. If no times come back, it turns the switch off
 * again and warns the user. Otherwise a checked switch opens the date picker, and an unchecked one
 * clears the shown time.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.bean.AppointDate
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import com.suke.widget.SwitchButton

/**
 * 预约开关监听器
 *
 */
class AppointSwitchListener(private val homeFragment: HomeFragment) : SwitchButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        homeFragment.selectedDate = ""
        homeFragment.argOrder.YuyueTime = null
        // The tag is reset to 0 here, and CreateOrderDialogAction later passes true to
        // OrderPaySuccessFragment only when this tag equals 1.
        homeFragment.tvBookTime!!.tag = 0

        val type = object : TypeToken<ResponseData<List<AppointDate>>>() {

        }.type
        homeFragment.postDesJson("CallTelService/GetOrderYuyueTimeNew", "", type) { result: ResponseData<List<AppointDate>> ->

            if (result.Data == null || result.Data!!.isEmpty()) {
                homeFragment.tvBookTime!!.text = ""
                homeFragment.switchButton!!.isChecked = false

                // The flag stops repeated empty replies from stacking alerts, and it is cleared
                // once the alert's callback runs.
                if (!homeFragment.isAlertWarnShowed) {
                    homeFragment.isAlertWarnShowed = true
                    homeFragment.alertWarn("暂无可预约的时间") { homeFragment.isAlertWarnShowed = false }
                }

            } else {
                if (isChecked) {
                    homeFragment.dlgDatePicker!!.show(homeFragment.fragmentManager)
                } else {
                    // 取消预约
                    homeFragment.tvBookTime!!.text = ""
                }
            }
        }
    }
}
