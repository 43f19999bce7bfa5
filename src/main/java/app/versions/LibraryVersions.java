/*
 * Builds a space-separated name/version string from a fixed set given at construction and formats
 * it once. On each describe call, it appends the registry's current entries, read under a lock on
 * the registry's HashSet.
 */
package app.versions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {
    public final String versionList;
    public final FirebaseMessagingHolder registry;

    public LibraryVersions(Set set, FirebaseMessagingHolder firebaseMessagingHolder) {
        this.versionList = formatVersions(set);
        this.registry = firebaseMessagingHolder;
    }

    /**
     * Writes name/version for each entry, with single spaces between and none trailing, e.g. a 1.0
     * and b 2.0 give "a/1.0 b/2.0". Order follows the set's iteration, and an empty set gives an
     * empty string.
     */
    public static String formatVersions(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    public final String describe() {
        FirebaseMessagingHolder firebaseMessagingHolder = this.registry;
        Set unmodifiableSet;
        HashSet hashSet = (HashSet) firebaseMessagingHolder.entries;
        synchronized (hashSet) {
            unmodifiableSet = Collections.unmodifiableSet(hashSet);
        }
        Set set = unmodifiableSet;
        // An empty registry returns the cached part alone, with no trailing space.
        if (set.isEmpty()) {
            return this.versionList;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versionList);
        sb.append(' ');
        Set unmodifiableSet2;
        HashSet hashSet2 = (HashSet) firebaseMessagingHolder.entries;
        synchronized (hashSet2) {
            unmodifiableSet2 = Collections.unmodifiableSet(hashSet2);
        }
        sb.append(formatVersions(unmodifiableSet2));
        return sb.toString();
    }
}
