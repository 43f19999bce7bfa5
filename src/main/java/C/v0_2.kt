package C

/**
 * R8's merged Kotlin lambda group that the route contents hand on as the shell's callbacks (and
 * other files invoke with one argument): a function of some arity.
 */
typealias v0_2 = Function<*>
