/*
 * Service component that injects GmsMessagingService, filling the service's API client and
 * preference store from the application component's providers.
 */
package api;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponentImpl
    implements ServiceComponent,
    components.BuiltComponent,
    GeneratedComponent,
    app.forecast.MessagingServiceEntryPoint {

  public final ApplicationComponent singletonComponent;

  public ServiceComponentImpl(ApplicationComponent singletonComponent) {
    super();
    this.singletonComponent = singletonComponent;
  }

  @Override
  public final void injectGmsMessagingService(xyz.elmetor.gibmemestrategist.engines.GmsMessagingService service) {
    // Values come from the singleton component, so the service shares objects with other consumers
    // wherever those providers are scoped.
    service.apiClient = singletonComponent.apiClientProvider1.get();
    service.prefs = singletonComponent.encryptedStateStoreProvider.get();
  }
}
