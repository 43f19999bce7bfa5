package dao;

import adapters.InsertAdapter;
import androidx.room.RoomDatabase;

/** The card and settings DAO's name for the insertion adapters of InsertAdapter. */
public final class EntityAdapter extends InsertAdapter {
    public EntityAdapter(RoomDatabase database, int id) {
        super(database, id);
    }
}
