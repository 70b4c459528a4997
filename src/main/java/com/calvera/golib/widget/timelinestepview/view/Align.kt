package com.calvera.golib.widget.timelinestepview.view

/** Where a stage's dot sits beside its texts: level with the title, or at the row's middle. */
enum class Align { TOP, CENTER_VERTICAL }
