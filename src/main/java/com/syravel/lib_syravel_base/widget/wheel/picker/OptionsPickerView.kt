package com.syravel.lib_syravel_base.widget.wheel.picker

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.NumberPicker

/**
 * The three-column linkage picker of the wheel picker library (not served): a stand-in written from
 * its callers. Three [WheelView] columns side by side; in linkage mode the second column shows the
 * entries of the first one's choice and the third those of the second's.
 */
class OptionsPickerView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val firstWheel = WheelView<T>(context)
    val secondWheel = WheelView<T>(context)
    val thirdWheel = WheelView<T>(context)
    var linkageMode = false
    var firstData: MutableList<T>? = null
    var secondData: MutableList<List<T>> = ArrayList()
    var thirdData: MutableList<List<List<T>>>? = null
    var shouldResetPosition = false

    val opt1SelectedData: T? get() = firstWheel.selectedItem
    val opt2SelectedData: T? get() = secondWheel.selectedItem
    val opt3SelectedData: T? get() = thirdWheel.selectedItem

    init {
        orientation = HORIZONTAL
        for (wheel in listOf(firstWheel, secondWheel, thirdWheel)) addView(wheel, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        firstWheel.setOnValueChangedListener { _, _, first ->
            if (linkageMode) {
                secondWheel.setData(secondData.getOrElse(first) { emptyList() })
                thirdData?.let { thirdWheel.setData(it.getOrNull(first)?.getOrNull(0) ?: emptyList()) }
            }
        }
        secondWheel.setOnValueChangedListener { _, _, second ->
            if (linkageMode) thirdData?.let { thirdWheel.setData(it.getOrNull(firstWheel.value)?.getOrNull(second) ?: emptyList()) }
        }
    }

    fun setResetSelectedPosition(reset: Boolean) {
        shouldResetPosition = reset
    }

    fun setShowDivider(show: Boolean) {
        showDividers = if (show) SHOW_DIVIDER_MIDDLE else SHOW_DIVIDER_NONE
    }

    fun setTextSize(size: Float, isSp: Boolean) {
        for (wheel in listOf(firstWheel, secondWheel, thirdWheel)) wheel.setTextSize(size, isSp)
    }

    /** Linkage mode: the first column's entries, the second's for each first, the third's for each pair. */
    fun setLinkageData(first: List<T>, second: List<List<T>>, third: List<List<List<T>>>?) {
        linkageMode = true
        firstData = first.toMutableList()
        secondData = second.toMutableList()
        thirdData = third?.toMutableList()
        firstWheel.setData(first)
        secondWheel.setData(second.getOrElse(0) { emptyList() })
        thirdWheel.setData(third?.getOrNull(0)?.getOrNull(0) ?: emptyList())
    }

    /** Empties the three columns. */
    fun clearData() {
        firstData = null
        secondData = ArrayList()
        thirdData = null
        for (wheel in listOf(firstWheel, secondWheel, thirdWheel)) wheel.setData(emptyList())
    }
}

/** One column of [OptionsPickerView], on the framework's NumberPicker. */
class WheelView<T>(context: Context) : NumberPicker(context) {
    private var items: List<T> = emptyList()

    val selectedItem: T? get() = items.getOrNull(value)

    fun setData(data: List<T>) {
        items = data
        displayedValues = null
        minValue = 0
        maxValue = maxOf(0, data.size - 1)
        displayedValues = if (data.isEmpty()) arrayOf("") else data.map { it.toString() }.toTypedArray()
        value = 0
    }

    fun setSelectedItemPosition(position: Int) {
        value = position
    }

    fun setTextSize(size: Float, isSp: Boolean) {
        textSize = if (isSp) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics) else size
    }
}
