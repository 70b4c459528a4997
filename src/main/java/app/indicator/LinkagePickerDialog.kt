/*
 * Shows a full-width bottom dialog holding a three-wheel OptionsPickerView for choosing an
 * appointment slot. createContentView inflates the layout, routes cancel and confirm taps through
 * click handlers with codes 12 and 14, and sizes the wheels. It then gives onLinkageChanged a
 * LinkageDataApplier, which whoever supplies the dates calls. The applier fills options,
 * secondLevelOptions, thirdLevelOptions and dates, then loads the picker. picker must be assigned
 * before that hand-off because the applier reads it with !!.
 */
package app.indicator

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import app.click.ClickRouter
import app.click.ViewClickListener
import app.dialog2.BaseDialogFragment
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.AppointDate
import com.syravel.lib_syravel_base.widget.wheel.picker.OptionsPickerView
import com.suke.widget.SwitchButton

/**
 * 预约时间选择弹窗
 *
 * 使用 OptionsPickerView 展示三级联动选择器（天/小时/具体时间）
 */
class LinkagePickerDialog(
        @JvmField var title: TextView,
        @JvmField var switchButton: SwitchButton,
        @JvmField var onLinkageChanged: ((List<AppointDate>) -> Unit) -> Unit,
        @JvmField var callback: (String) -> Unit
) : BaseDialogFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /** 三级联动选择器 */
    @JvmField var picker: OptionsPickerView<String>? = null

    /** 一级选项：天数列表 */
    @JvmField val options = ArrayList<String>()

    /** 二级选项：小时列表 */
    @JvmField val secondLevelOptions = ArrayList<List<String>>()

    /** 三级选项：具体时间列表 */
    @JvmField val thirdLevelOptions = ArrayList<List<List<String>>>()

    /** 原始预约日期数据 */
    @JvmField val dates = ArrayList<AppointDate>()

    /** 当前选中的文本 */
    @JvmField var selectedText = ""

    /**
     * Pins the window to the bottom edge of the screen and stretches it to the full width.
     */
    override fun configureWindow(lp: WindowManager.LayoutParams) {
        lp.gravity = Gravity.BOTTOM
        lp.width = -1  // MATCH_PARENT
    }

    @SuppressLint("SetTextI18n")
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {

        // attachToRoot is false, so the inflated view is only returned, and the container only
        // lends layout parameters.
        var view = inflater.inflate(
                R.layout.f_picker_linkage,
                container,
                false
        )

        // 取消按钮
        view.findViewById<TextView>(R.id.txCancel).setOnClickListener(ViewClickListener(this, 12))

        // 完成按钮
        view.findViewById<TextView>(R.id.txConfirm).setOnClickListener(ClickRouter(this, 14))

        // 三级联动选择器
        val optionsPicker = view.findViewById<OptionsPickerView<String>>(R.id.optionsPicker)
        // Assigned here, ahead of the onLinkageChanged call, because LinkageDataApplier may run
        // synchronously inside that call.
        this.picker = optionsPicker
        picker!!.firstWheel.setTextSize(22.0f, true)
        picker!!.secondWheel.setTextSize(22.0f, true)
        picker!!.thirdWheel.setTextSize(22.0f, true)
        picker!!.setShowDivider(true)

        // 加载预约时间数据
        onLinkageChanged.invoke(LinkageDataApplier(this))

        return view
    }
}
