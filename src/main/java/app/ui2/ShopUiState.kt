/*
 * The defaults describe an idle screen: not loading and no error message.
 */
package app.ui2

data class ShopUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
)
