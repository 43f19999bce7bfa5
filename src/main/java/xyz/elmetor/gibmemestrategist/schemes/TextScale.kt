package xyz.elmetor.gibmemestrategist.schemes

/** The unit text size (sp) of captions, from the standard sizes. */
object TextScale {
    val unit: Int get() = standardSizes.secondary
}
