/*
 * Describes one timeline step by title and date, with a line state that defaults to inactive.
 */
package com.syravel.kinbos.app.client.bean

import com.calvera.golib.widget.timelinestepview.bean.LineState
import com.calvera.golib.widget.timelinestepview.bean.BaseBean

/**
 * The base class gets two empty strings before this step's title, date and state.
 */
class TimeLineBean
    (
    override var title: String,
    override var date: String,
    override var lineState: LineState = LineState.INACTIVE
) : BaseBean("", "", title, date, lineState)
