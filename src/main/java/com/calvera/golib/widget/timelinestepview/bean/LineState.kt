package com.calvera.golib.widget.timelinestepview.bean

/** The state of one stage: ACTIVE once it is reached, INACTIVE until then. */
enum class LineState { ACTIVE, INACTIVE }
