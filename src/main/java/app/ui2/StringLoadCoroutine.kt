/*
 * Reads the stored portfolio and saves the given strings with it. They are saved as the trio list
 * when the source state is ListingLoaded, and as the current predict trio otherwise.
 */
package app.ui2

import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore

class StringLoadCoroutine(private val viewModel: ListingViewModel, private val source: UiState2, private val params: List<String>) {
   suspend fun run() {
      val store: EncryptedStateStore = this.viewModel.appPreferences;
      val portfolio: String? = store.fetchPortfolio();
      if (this.source is ListingLoaded) {
         store.saveTrioList(portfolio, this.params);
      } else {
         store.saveCurrentPredictTrio(portfolio, this.params);
      }

   }
}
