/*
 * Static forwards for a null check that throws with a message, for Modifier chaining and for
 * starting a Room database builder.
 */
package k0;

import android.content.Context;
import androidx.compose.ui.Modifier;
import androidx.core.util.Preconditions;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/** R8-merged statics: Room's databaseBuilder, core Preconditions and Modifier.then. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 {
    private d_2() {
    }

    /** Preconditions.checkNotNull(reference, errorMessage). */
    public static Object r0(Object reference, Object errorMessage) {
        // Returns reference itself when it is non-null; otherwise throws NullPointerException with
        // String.valueOf(errorMessage) as its message.
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** modifier.then(other). */
    public static Modifier s0(Modifier modifier, Modifier other) {
        return modifier.then(other);
    }

    /** Room.databaseBuilder(context, klass, name). */
    public static RoomDatabase.Builder v0(Context context, Class klass, String name) {
        // Only makes the builder; the caller must still call build(), and name is the database
        // file name.
        return Room.databaseBuilder(context, klass, name);
    }
}
