/*
 * Hilt entry point installed in the service component. The annotations tie it to
 * GmsMessagingService, whose injected fields are filled through the single method below.
 */
package app.forecast;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import xyz.elmetor.gibmemestrategist.engines.GmsMessagingService;

@InstallIn(ServiceComponent.class)
@OriginatingElement(topLevelClass = GmsMessagingService.class)
@GeneratedEntryPoint
public interface MessagingServiceEntryPoint {
  /** Sets the service's @Inject fields (Hilt's GmsMessagingService_GeneratedInjector member). */
  void injectGmsMessagingService(GmsMessagingService service);
}
