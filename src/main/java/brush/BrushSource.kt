package brush

/** A brush's source as BrushAlphaProvider reads it: its alpha. */
internal interface BrushSource {
    val alpha: Float
}
