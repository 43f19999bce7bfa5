package app.animation

/** A two-argument callback that screens hand down and call with an event and its value. */
typealias ForwardingFunction2 = (Any?, Any?) -> Unit
