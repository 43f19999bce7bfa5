/*
 * Declares the composition local key for the bring-into-view spec, created with
 * NullLocalRect.INSTANCE as its factory.
 */
package app.relocation;

import app.locals.LocalKey;

public abstract class BringIntoViewDefaults {
   public static final LocalKey LocalBringIntoViewSpec;

   static {
      NullLocalRect defaultFactory = NullLocalRect.INSTANCE;
      LocalBringIntoViewSpec = new LocalKey(defaultFactory);
   }
}
