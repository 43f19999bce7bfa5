package T

/**
 * Minified type of unknown origin: the receiver of ActionHandler's tab-label lambda (ACTION_25),
 * which reads nothing from it. Written as an empty interface; nothing implements it.
 */
interface b_2
