/*
 * Runs UpdateChecker on the IO dispatcher and, if the result is non-null, publishes its two parts
 * to the view model.
 */
package app.ui2

import api.UpdateChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadHistoryJob(
	private val viewModel: UserViewModel
){
	suspend operator fun invoke(){
		withContext(Dispatchers.IO, UpdateChecker(viewModel.gmsApiClient, null))?.let{(wikiUrl, packageId) ->
			viewModel.wikiUrlMut.value = wikiUrl
			viewModel.packageIdMut.value = packageId
		}
	}
}
