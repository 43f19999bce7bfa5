package emoji.startup;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.CursorUtil;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * R8-merged static helpers. The members here are the Room ones that the DAO code calls.
 */
public final class ArrowUpIconCache {
    private ArrowUpIconCache() {
    }

    /** CursorUtil.getColumnIndexOrThrow: the index of a named column, or IllegalArgumentException. */
    public static int columnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** RoomDatabase.withTransaction: runs the suspending block inside one database transaction. */
    public static Object withTransaction(RoomDatabase database, Function1 block, Continuation continuation) {
        return RoomDatabaseKt.withTransaction(database, block, continuation);
    }

    /** dagger.internal.Preconditions.checkBuilderRequirement: a component builder's input was set. */
    public static <T> void checkRequired(T requirement, Class<T> type) {
        dagger.internal.Preconditions.checkBuilderRequirement(requirement, type);
    }

    /** The card image placeholder: the filled upward arrow icon. */
    public static androidx.compose.ui.graphics.vector.ImageVector placeholderIcon() {
        return androidx.compose.material.icons.filled.KeyboardArrowUpKt.getKeyboardArrowUp(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
