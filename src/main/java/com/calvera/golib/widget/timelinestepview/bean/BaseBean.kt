package com.calvera.golib.widget.timelinestepview.bean

/**
 * One stage of a [com.calvera.golib.widget.timelinestepview.view.TimeLineStepView]: title and date
 * stand on the view's text side, leftTitle and leftDate on the other side of the line.
 */
open class BaseBean(
    open var leftTitle: String,
    open var leftDate: String,
    open var title: String,
    open var date: String,
    open var lineState: LineState
)
