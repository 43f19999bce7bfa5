package app.wallet

/**
 * Where placing a bid stands in the bid dialog: nothing open ([EmptyPopupState]), the precheck
 * running ([RunningPrecheck]), or a warning to confirm before the bid is built ([Layer2], [BidLayer]).
 */
abstract class BidStep
