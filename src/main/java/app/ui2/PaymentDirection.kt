package app.ui2

/** Which way a payment goes, as StateToggleAction codes 18 and 19 set it: the user pays, or receives. */
enum class PaymentDirection { PAY, RECEIVE }
