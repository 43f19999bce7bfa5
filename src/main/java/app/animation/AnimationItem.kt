package app.animation

/** An item whose animation runs toward [target]; a tap restarts it ([AnimationState] at its start). */
interface AnimationItem {
    val target: Any?
}

/** An animation toward [target] at [progress] (0 to 1), [frame] frames in. */
data class AnimationState(val target: Any?, val progress: Float, val frame: Int)
