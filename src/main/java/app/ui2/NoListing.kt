/*
 * Data value that holds one ticker string and is typed as a ComposeHelpers subclass.
 */
package app.ui2

import app.ui.compose.ComposeHelpers

data class NoListing(val ticker: String) : ComposeHelpers()
