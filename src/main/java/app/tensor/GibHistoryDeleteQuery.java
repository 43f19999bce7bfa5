/*
 * Shared Room delete statement whose SQL depends on elemType. 0 deletes a settings row by key. Any
 * other value trims one ticker's gib_history rows, oldest ids first.
 */
package app.tensor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GibHistoryDeleteQuery extends SharedSQLiteStatement {
    public final int elemType;

    public GibHistoryDeleteQuery(RoomDatabase roomDatabase, final int elemType) {
        super(roomDatabase);
        this.elemType = elemType;
    }

    @Override
    public final String createQuery() {
        final int elemType = this.elemType;
        if (elemType == 0) {
            return "DELETE FROM settings WHERE key = ?";
        }
        // Binds the ticker at 1 and 2 and the keep count at 3. With 12 rows and a keep count of
        // 10, LIMIT 2 removes the two lowest ids. MAX(0, …) makes the limit 0 when fewer rows
        // exist than the keep count.
        return "\n        DELETE FROM gib_history\n        WHERE id IN (\n            SELECT id FROM gib_history\n            WHERE ticker = ?\n            ORDER BY id ASC\n            LIMIT MAX(0, (SELECT COUNT(*) FROM gib_history WHERE ticker = ?) - ?)\n        )\n    ";
    }
}
