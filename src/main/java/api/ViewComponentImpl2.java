/*
 * Empty final class implementing Hilt's view and view-with-fragment component interfaces, with no
 * members.
 */
package api;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewComponentImpl2 implements ViewComponent, GeneratedComponent, ViewWithFragmentComponent {
}
