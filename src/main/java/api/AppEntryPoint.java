/*
 * Marker entry point installed into Hilt's singleton component and tied to GibMemeStrategistApp;
 * it declares no methods.
 */
package api;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

import xyz.elmetor.gibmemestrategist.GibMemeStrategistApp;

@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass=GibMemeStrategistApp.class)
@GeneratedEntryPoint
public interface AppEntryPoint {
}
