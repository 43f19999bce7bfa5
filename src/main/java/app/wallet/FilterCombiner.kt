package app.wallet

/** The pay and claim screens' name for the token choice. */
typealias FilterCombiner = model.TokenType
