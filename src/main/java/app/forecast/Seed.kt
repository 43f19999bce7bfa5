package app.forecast

/**
 * The seeded random source of AllocationComputer's draws: each call advances the 32-bit state [a]
 * and returns a value in [0, 1) (mulberry32), so one seed always gives the same sequence.
 */
class Seed {
    @JvmField var a: Int = 0

    operator fun invoke(): Double {
        a += 0x6D2B79F5
        var t = a
        t = (t xor (t ushr 15)) * (t or 1)
        t = t xor (t + (t xor (t ushr 7)) * (t or 61))
        return ((t xor (t ushr 14)).toLong() and 0xFFFFFFFFL).toDouble() / 4294967296.0
    }
}
