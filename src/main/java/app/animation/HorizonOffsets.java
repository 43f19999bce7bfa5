/*
 * Lists six horizon options, +1d to +6d, each tagged with its length in hours in steps of 24, and
 * looks one up by index.
 */
package app.animation;

import java.util.List;

import app.collections.CollectionLookups;
import app.collections.CollectionsKt3;

public abstract class HorizonOffsets {

    public static final List OPTIONS;

    static {
        List elements = CollectionsKt3.listOf(new HoursOption[]{new HoursOption("+1d", 24.0d), new HoursOption("+2d", 48.0d), new HoursOption("+3d", 72.0d), new HoursOption("+4d", 96.0d), new HoursOption("+5d", 120.0d), new HoursOption("+6d", 144.0d)});
        OPTIONS = elements;
    }

    public static double hoursAt(int index) {
        // Example: index 2 picks "+3d" and returns 72.0. When the lookup gives null, the result is
        // 0.0 rather than an exception.
        HoursOption option = (HoursOption) CollectionLookups.getOrNull(index, OPTIONS);
        return option != null ? option.hours : 0.0;
    }

    /** [hoursAt] under the name the predict jobs call it by. */
    public static double offsetHours(int index) {
        return hoursAt(index);
    }
}
