package r0

/**
 * R8's name for a Compose UI node type that the first commit only casts to once (AnimateScrollAction,
 * its kind 1: `a().H0()` and then `c(packed)` on the result). Which library class it stands for is not
 * known (ref/obfuscated-names.md), so this is its shape as that call reads it and nothing more;
 * nothing in the build implements it.
 */
interface J_2 {
    fun a(): Owner

    interface Owner {
        fun H0(): Target?
    }

    interface Target {
        fun c(value: Long)
    }
}
