package dao;

import adapters.SharedStatement;
import androidx.room.RoomDatabase;

/** The card DAO's name for the shared statements of SharedStatement. */
public final class StatementAdapter extends SharedStatement {
    public StatementAdapter(RoomDatabase database, int id) {
        super(database, id);
    }
}
