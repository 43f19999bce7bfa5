package app.lambdas

/**
 * The first commit's merged one-argument callback class (its kinds are declared nowhere). The files
 * in the build only hand a value to it, so it stands here as that callback type.
 */
interface CallbackLambda : (Any?) -> Unit
