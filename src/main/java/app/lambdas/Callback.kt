package app.lambdas

/**
 * The typed one-argument callback that some first-commit files name as Callback<T>: a plain
 * function of one value. The R8-merged app.ui2.Callback (not generic) keeps its name; a file that
 * names the typed form imports this one.
 */
typealias Callback<T> = (T) -> Unit
