/*
 * Application base that builds the singleton ApplicationComponent on demand and injects the app's
 * fields once, during onCreate. hiltInternalInject registers the two worker factory providers
 * under their class names to build the WorkManager worker factory, then pulls the preference store
 * and each repository from the component's providers into GibMemeStrategistApp fields. A flag
 * makes repeat calls return at once.
 */
package api;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import java.util.Collections;
import java.util.Map;

import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp;
import xyz.elmetor.gibmemestrategist.schemes.EncryptedStateStore;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import dagger.internal.Provider;

public abstract class HiltApplicationBase
    extends Application
    implements GeneratedComponentManagerHolder {

  /**
   * Set before the injection work, so later calls return at once even if the first pass threw.
   */
  private boolean injected = false;
  private final ApplicationComponentManager componentManager;

  public HiltApplicationBase() {
    super();
    // The lambda defers building ApplicationComponent until the manager first asks for it, and
    // passes this application as the context module.
    this.componentManager = new ApplicationComponentManager(() -> new ApplicationComponent(new ApplicationContextModule(this)));
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return this.componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  public void hiltInternalInject() {
    if (!this.injected) {
      this.injected = true;
      // The generated component is an ApplicationComponent, so the same object is used through
      // both its entry-point type and its concrete type.
      AppEntryPoint entryPoint = (AppEntryPoint) this.generatedComponent();
      GibMemeStrategistApp app = (GibMemeStrategistApp) UnsafeCasts.unsafeCast(this);
      ApplicationComponent component = (ApplicationComponent) entryPoint;
      P3.c_2 workerBuilder = new P3.c_2(2);
      Provider notificationWorker = component.notificationWorkerProvider;
      Map workers = workerBuilder.a;
      // HiltWorkerFactory finds a worker's factory by its fully qualified class name, so these
      // strings must match the worker classes exactly; a worker class missing from the map gets no
      // factory from it.
      workers.put("xyz.elmetor.gibmemestrategist.engines.NotificationWorker", notificationWorker);
      workers.put("xyz.elmetor.gibmemestrategist.engines.PriceFetchWorker", component.priceFetchWorkerProvider);
      // With two entries the map is never empty here, so the result is always the read-only view
      // over the builder's map.
      Map workerMap = workers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(workers);
      app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerMap);
      // Each get asks the component's provider; whether the instance is shared with other
      // consumers depends on that provider's scope.
      app.prefs = (EncryptedStateStore) component.prefsProvider.get();
      app.forecastModeRepository = (app.tensor.SchemeController) component.forecastModeRepositoryProvider.get();
      app.historyViewRepository = (app.tensor.ModePreferenceStore) component.historyViewRepositoryProvider.get();
      app.themeManagerRepository = (app.tensor.ThemeRepository) component.themeManagerRepositoryProvider.get();
      app.gmsThemeRepository = (app.tensor.RefreshViewModel) component.gmsThemeRepositoryProvider.get();
      app.tierRepository = (app.tensor.AccountRepository) component.tierRepositoryProvider.get();
      app.languageManager = (app.tensor.LocaleController) component.languageManagerProvider.get();
      app.tensorRefreshRepository = (app.tensor.ModeStore) component.tensorRefreshRepositoryProvider.get();
      app.errataRepository = (app.tensor.ErrataRepository) component.errataRepositoryProvider.get();
      app.powerCalibrationRepository = (xyz.elmetor.gibmemestrategist.schemes.Predictions.PowerCalibrationRepository) component.powerCalibrationRepositoryProvider.get();
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before Application.onCreate, so the fields are set by the time a subclass's
    // onCreate continues after its super call.
    this.hiltInternalInject();
    super.onCreate();
  }
}
