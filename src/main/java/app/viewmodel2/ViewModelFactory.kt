/*
 * Creates each ViewModel requested by KClass by passing its Java class to Globals.createViewModel,
 * ignoring the creation extras.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui4.Globals
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory
{
    override fun <T : ViewModel> create (modelClass: KClass<T>, extras: CreationExtras) =
        Globals.createViewModel(modelClass.java) as T
}
