/*
 * Immutable pair of a library name and its version string with value equality, read as entries
 * when version lists are formatted.
 */
package app.versions;

import app.wallet.Helpers;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked. libraryName is stored as given, yet equals and hashCode
        // dereference it, so it must be non-null too.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
    }

    public final int hashCode() {
        // Mixes the two string hashes with multiplier 1000003, over the same fields equals
        // compares.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return Helpers.INSTANCE.appendPair(sb, this.version, "}");
    }
}
