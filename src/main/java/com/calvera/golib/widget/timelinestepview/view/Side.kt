package com.calvera.golib.widget.timelinestepview.view

/** The side of the line that holds each stage's title and date. */
enum class Side { LEFT, RIGHT }
