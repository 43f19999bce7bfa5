/*
 * Two AppHelpers instances created at class load, reachable as first and second.
 */
package app.ui2;

import app.ui3.AppHelpers;

public final class StatusSingletons extends AppHelpers {
    public static final StatusSingletons first = new StatusSingletons();
    public static final StatusSingletons second = new StatusSingletons();
}
