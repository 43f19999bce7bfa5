package E0;

/** The static functions of the value class androidx.compose.ui.text.font.FontStyle on its unboxed value. */
public final class j_2 {
    private j_2() {
    }

    /** FontStyle equality of two unboxed values (what FontStyle.equals-impl0 compares). */
    public static boolean a(int first, int second) {
        return first == second;
    }
}
