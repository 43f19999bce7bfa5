package graphics

/** A colour boxed as the screens keep it: the packed Color value that the Text bridges take. */
class ColorValue(val value: Long)
