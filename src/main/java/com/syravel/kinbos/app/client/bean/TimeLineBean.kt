package com.syravel.kinbos.app.client.bean

import lib.ui.view.widget.timeline.LineState
import lib.ui.view.widget.timeline.model.TimeLineItem

class TimeLineBean
    (
    override var title: String,
    override var date: String,
    override var lineState: LineState = LineState.INACTIVE
) : TimeLineItem("", "", title, date, lineState)
