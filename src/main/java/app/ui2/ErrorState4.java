/*
 * Fixed error state whose instances all compare equal and print one set message.
 */
package app.ui2;

public final class ErrorState4 extends UiState {
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorState4)) {
            return false;
        }
        ((ErrorState4) o).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equals, which treats every instance as equal.
        return -1630375766;
    }

    @Override
    public final String toString() {
        return "Error(message=Fill at least one full deck before entering.)";
    }
}
