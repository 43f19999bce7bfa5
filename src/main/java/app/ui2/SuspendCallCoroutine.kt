/*
 * Asks the view model's repository to refresh its shelf, and does nothing else.
 */
package app.ui2

class SuspendCallCoroutine(private val provider: BadgeViewModel) {
   suspend fun run() {
      val repository = this.provider.repository;
      repository.refreshShelf();
   }
}
