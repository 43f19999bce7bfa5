/*
 * Lets an activity take part in Hilt injection. The constructor registers an injector that runs
 * once the activity has a context. componentManager lazily builds the single
 * ActivityComponentManager that generatedComponent reads. onCreate and onDestroy tie the
 * saved-state handle holder to the activity's lifecycle, and view models come from Hilt's activity
 * factory wrapped around the default one.
 */
package api;

import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import xyz.elmetor.gibmemestrategist.MainActivity;

/**
 * The generated base of the @AndroidEntryPoint MainActivity (Hilt_MainActivity): MainActivityInjector
 * sets the activity's fields once a context is available, and its view models come from Hilt's
 * factory (the keys of ViewComponentImpl).
 */
public abstract class HiltMainActivityBase extends ComponentActivity implements GeneratedComponentManagerHolder {

  /** Set by MainActivityInjector on its first run. */
  public boolean injected = false;

  private final Object componentManagerLock = new Object();
  /**
   * Volatile so that the double-checked locking in componentManager lets other threads see a fully
   * built manager; at most one is ever created per activity.
   */
  private volatile ActivityComponentManager componentManager;
  private SavedStateHandleHolder savedStateHandleHolder;

  public HiltMainActivityBase() {
    super();
    // The cast holds only if every subclass is MainActivity; ComponentActivity fires
    // context-available listeners during its own onCreate, so the injection is done before the
    // check below runs.
    addOnContextAvailableListener(new MainActivityInjector((MainActivity) this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only a Hilt application has a component to ask; otherwise the holder stays null and
    // onDestroy skips clearing it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        // An invalid holder receives the default creation extras so view models can still get a
        // SavedStateHandle.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-bound view models come from Hilt, and any other class falls back to the default factory
    // passed in.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
