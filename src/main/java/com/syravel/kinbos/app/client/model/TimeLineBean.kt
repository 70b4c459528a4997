/*
 * Holds one timeline step's title, date and line state for the step view.
 */
package com.syravel.kinbos.app.client.model

import com.calvera.golib.widget.timelinestepview.bean.BaseBean

import com.calvera.golib.widget.timelinestepview.bean.LineState

class TimeLineBean(
    override var title: String,
    override var date: String,
    override var lineState: LineState = LineState.INACTIVE
) : BaseBean("", "", title, date, lineState)
