/*
 * Declares BatchEditResult as another name for app.market.LimitStateBase.
 */
package market

typealias BatchEditResult = app.market.LimitStateBase
