package app.lambdas

/**
 * The first commit's merged one-argument callback class. The files in the build hand a value to it,
 * and build its kinds as CallbackLambda(kind, target); only kind 16 is built by a file in the build.
 */
interface CallbackLambda : (Any?) -> Unit {
    companion object {
        /** Kind 16: the tournament details' pay-side choice, handed on to [target], the screen's callback. */
        operator fun invoke(kind: Int, target: Any?): CallbackLambda = when (kind) {
            16 -> object : CallbackLambda {
                override fun invoke(value: Any?) = (target as CallbackLambda).invoke(value)
            }
            else -> throw IllegalArgumentException("CallbackLambda kind $kind")
        }
    }
}
