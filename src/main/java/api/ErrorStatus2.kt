/*
 * Carries an error message as a WalletSessionStore, printed as Error(errorMsg=...).
 */
package api

data class ErrorStatus2(val errorMsg: String) : WalletSessionStore() {
    override fun toString(): String = "Error(errorMsg=$errorMsg)"
}
