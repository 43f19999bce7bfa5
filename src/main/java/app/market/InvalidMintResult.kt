/*
 * A stateless StateBase singleton; callers match it by identity.
 */
package app.market

object InvalidMintResult : StateBase()
