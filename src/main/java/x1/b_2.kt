package x1

/** Minified androidx.lifecycle.viewmodel.CreationExtras.Key (no members). */
typealias b_2 = androidx.lifecycle.viewmodel.CreationExtras.Key<Any?>
