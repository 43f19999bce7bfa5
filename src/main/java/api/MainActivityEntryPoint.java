/*
 * Entry-point marker that Hilt installs in the activity component for MainActivity; it declares no
 * methods, so callers cast the component to reach its members.
 */
package api;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import xyz.elmetor.gibmemestrategist.MainActivity;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
public interface MainActivityEntryPoint {

}
