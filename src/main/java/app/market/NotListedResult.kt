/*
 * A stateless StateBase singleton, separate from InvalidMintResult; matched by identity.
 */
package app.market

object NotListedResult : StateBase()
