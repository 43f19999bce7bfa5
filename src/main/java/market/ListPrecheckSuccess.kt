/*
 * Declares ListPrecheckSuccess as another name for app.market.AmmoState.
 */
package market

typealias ListPrecheckSuccess = app.market.AmmoState
