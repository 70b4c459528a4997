/*
 * Rebuilds the owner dialog's picker from a list of AppointDate. Each date adds its dayname to
 * owner.options, the hourname of each dayinfo entry to one list in secondLevelOptions, and the
 * timename values of each hourinfo to one nested list in thirdLevelOptions. The three lists stay
 * index-aligned, are size-checked, are handed to owner.picker, and the wheels are loaded with the
 * first date's children. Every call replaces the previous contents rather than appending.
 */
package app.indicator

import android.view.View
import com.syravel.kinbos.app.client.model.AppointDate

/**
 * 联动数据应用器 —— 将预约时间数据转换为三级联动选择器
 *
 * 当预约时间数据加载完成后调用，构建一级/二级/三级选项列表
 * 并通过 OptionsPickerView 展示给用户
 */
class LinkageDataApplier(
        val owner: LinkagePickerDialog
) : (List<AppointDate>) -> Unit {

    override fun invoke(data: List<AppointDate>) {
        // The !! throws if picker is unset; LinkagePickerDialog assigns it before it hands this
        // applier to onLinkageChanged.
        val p = owner.picker!!

        // 清空已有数据
        p.firstData?.clear()

        if (p.thirdData != null) p.secondData.clear()

        val l3Data = p.thirdData
        if (l3Data != null) l3Data.clear()

        // Clearing before refilling keeps a second delivery from appending to the first, and dates
        // ends up holding exactly the new list.
        owner.options.clear()
        owner.secondLevelOptions.clear()
        owner.thirdLevelOptions.clear()
        owner.dates.clear()
        owner.dates.addAll(data)

        // With an empty list the owner lists stay empty and the wheels are not given new data.
        if (!data.isEmpty()) {
            for (date in data) {
                // 添加一级选项：天数
                owner.options.add(date.dayname)

                // 构建二级和三级选项
                val firstLevel = ArrayList<String>()
                // Example: a date whose dayinfo has two hours with 3 and 1 times gives firstLevel
                // of 2 names and secondLevel [[3 names], [1 name]].
                val secondLevel = ArrayList<List<String>>()

                for (info in date.dayinfo) {
                    firstLevel.add(info.hourname)

                    val secondLevel2 = ArrayList<String>()
                    for (hour in info.hourinfo) {
                        secondLevel2.add(hour.timename)
                    }
                    secondLevel.add(secondLevel2)
                }
                owner.secondLevelOptions.add(firstLevel)
                owner.thirdLevelOptions.add(secondLevel)
            }

            // 设置重置选中位置
            p.setResetSelectedPosition(true)

            // 设置联动数据
            val firstLevel = owner.options
            val secondLevel = owner.secondLevelOptions
            val thirdLevel = owner.thirdLevelOptions

            if (firstLevel != null && firstLevel.size != 0 && secondLevel != null && secondLevel.size != 0) {
                require(firstLevel.size == secondLevel.size) {
                    "linkageData1 and linkageData3 are not the same size."
                }

                p.linkageMode = true
                p.firstData = firstLevel
                p.secondData = secondLevel

                if (thirdLevel == null) {
                    p.thirdData = null
                    p.thirdWheel.setVisibility(View.GONE)
                    p.firstWheel.setData(firstLevel)
                    p.secondWheel.setData(secondLevel[0])
                    return
                }

                p.thirdWheel.setVisibility(View.VISIBLE)
                require(firstLevel.size == thirdLevel.size) {
                    "linkageData1 and linkageData3 are not the same size."
                }
                for (i in firstLevel.indices) {
                    require(secondLevel[i].size == thirdLevel[i].size) {
                        "linkageData2 index $i List and linkageData3 index $i List are not the same size."
                    }
                }
                p.thirdData = thirdLevel
                p.firstWheel.setData(firstLevel)
                p.secondWheel.setData(secondLevel[0])
                // This needs the first date to have at least one dayinfo entry; otherwise
                // thirdLevel[0] is empty and the [0] lookup throws.
                p.thirdWheel.setData(thirdLevel[0][0])
                if (p.shouldResetPosition) {
                    p.firstWheel.setSelectedItemPosition(0)
                    p.secondWheel.setSelectedItemPosition(0)
                    p.thirdWheel.setSelectedItemPosition(0)
                }
            }
        }
    }
}
