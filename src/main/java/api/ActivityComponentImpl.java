/*
 * Declares the activity-level Hilt component as one abstract type. It joins the library's
 * activity, view-model-factory, fragment-builder and view-builder entry points with the app's
 * MainActivityEntryPoint. It adds no members, so a concrete subclass must supply every method
 * these interfaces leave abstract.
 */
package api;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentImpl implements DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, ActivityComponent, MainActivityEntryPoint {
}
