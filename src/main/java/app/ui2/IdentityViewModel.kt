package app.ui2

import androidx.lifecycle.ViewModel
import app.tensor.IdentityRepository

/**
 * SwitchingProvider's view model 0: the identity repository (on-chain names, display identity,
 * username) for a screen's lifetime. Nothing reads more of it than the repository: the identity
 * jobs run on the profile's view model.
 */
class IdentityViewModel(val identityRepository: IdentityRepository) : ViewModel()
