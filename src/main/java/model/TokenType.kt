package model

/** The token a payment or claim is made in. */
enum class TokenType { SOL, SKR }
