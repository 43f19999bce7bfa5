package jito

import xyz.elmetor.gibmemestrategist.schemes.ShopBalances

/** The account's shop balances (AccountRepository.gmsStatus) under the name the shop's price flow gives them. */
typealias GmsStatus = ShopBalances
