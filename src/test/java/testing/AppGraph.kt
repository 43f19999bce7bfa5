package testing

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import api.ApplicationComponent
import api.ViewModelComponentBuilderImpl
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import di.LazyProvider
import okhttp3.EventListener
import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp

/**
 * The app's own graph: the component of the GibMemeStrategistApp that Robolectric starts from the manifest, with its
 * singletons under the component's provider names, and its view models from the component's view-model bindings
 * (SwitchingProvider's view-model family), as the app's Hilt view-model factory takes them.
 */
object AppGraph {
    val app: GibMemeStrategistApp get() = ApplicationProvider.getApplicationContext()

    val component get() = app.generatedComponent() as ApplicationComponent

    /** The next start's graph: a new component of the running app, on the same storage; [listener] added to its HTTP client. */
    fun nextStart(listener: EventListener? = null) = ApplicationComponent(ApplicationContextModule(app)).also {
        if (listener != null) (it.providesOkHttpProvider as LazyProvider<*>).instance = component.providesOkHttpProvider.get().newBuilder().eventListener(listener).build()
    }

    /** A new view model [T], built by [graph]'s view-model binding for it. */
    inline fun <reified T : ViewModel> viewModel(graph: ApplicationComponent = component): T = create(graph, T::class.java)

    fun <T : ViewModel> create(graph: ApplicationComponent, type: Class<T>): T {
        val bindings = ViewModelComponentBuilderImpl(graph, null).savedStateHandle(SavedStateHandle())
            .viewModelLifecycle(RetainedLifecycleImpl()).build() as ViewModelFactoriesEntryPoint
        return type.cast(checkNotNull(bindings.hiltViewModelMap[type]) { "no view-model binding for $type" }.get())
    }

    /** A view-model store whose factory builds each view model by its binding: what a route's view-model lookup finds. */
    fun owner(graph: ApplicationComponent = component): ViewModelStoreOwner = object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
        override val viewModelStore = ViewModelStore()
        override val defaultViewModelProviderFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) = AppGraph.create(graph, modelClass)
        }
    }
}
