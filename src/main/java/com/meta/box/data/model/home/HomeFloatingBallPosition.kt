package com.meta.box.data.model.home

/**
 * Where the home floating ball was last left, kept for the app's lifetime so a recreated ball
 * reappears there: -1 means not moved yet; left tells which edge it sticks to; isShrink whether it
 * is tucked half into the edge.
 */
object HomeFloatingBallPosition {
    var x: Int = -1
    var y: Int = -1
    var left: Boolean = false
    var isShrink: Boolean = false
}
