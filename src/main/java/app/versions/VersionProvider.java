/*
 * Supplies an app version name, resolved through an Android Context.
 */
package app.versions;

import android.content.Context;

public interface VersionProvider {
    String getVersionName(Context context);
}
