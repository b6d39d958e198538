/*
 * Stores chat participants in participants_table through Room and reads them back either once or
 * as flows that re-run their query on every change to that table. The constructor builds two
 * statement adapters over the shared RoomDatabase: an upsert that writes all seven columns and a
 * delete matched by id. insert, saveAll and delete run these adapters inside a write transaction
 * through CoroutinesRoom.execute. Every read path sends its cursor through readParticipants, which
 * uses genderFromString to turn the gender JSON back into a GenderModel. The methods that take a
 * Continuation and return Object are Kotlin suspend functions implemented from Java, so the Object
 * returned is either the result or the coroutine suspension marker.
 */
package app.chat;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.model3.GenderTypeToken;
import app.chat.model3.ParticipantStorageModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import work.connect.w.common_enum.data.gender.model.GenderModel;

/**
 * Room-backed DAO for participants_table (AppDatabase.messageDao()). Column order in the bind method
 * and in the reader must match the SQL column lists. gender is stored as its Gson JSON text.
 */
public final class ParticipantDaoImpl implements ChatRepository {
    /**
     * Every query, flow and transaction runs on this database, and CoroutinesRoom uses it to pick
     * the executor and to watch tables for the flows.
     */
    public final RoomDatabase database;
    /**
     * OR REPLACE means that when a new row conflicts with a stored row on a unique key, the stored
     * row is replaced instead of the insert aborting.
     */
    public final EntityInsertionAdapter<ParticipantStorageModel> insertionAdapter;
    /**
     * Only delete uses this adapter, through handle.
     */
    public final EntityDeletionOrUpdateAdapter<ParticipantStorageModel> deletionAdapter;

    public ParticipantDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<ParticipantStorageModel>(roomDatabase) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 7 follow this column list, and bind below must fill them in
                // the same order, so adding a column means changing both.
                return "INSERT OR REPLACE INTO `participants_table` (`id`,`firstName`,`lastName`,`avatar`,`socketId`,`isOnline`,`gender`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ParticipantStorageModel participant) {
                // Only gender has a null branch; columns 1 to 5 go straight to bindString with
                // whatever the getters return.
                statement.bindString(1, participant.getId());
                statement.bindString(2, participant.getFirstName());
                statement.bindString(3, participant.getLastName());
                statement.bindString(4, participant.getAvatar());
                statement.bindString(5, participant.getSocketId());
                // isOnline is stored as an integer, 1 for true and 0 for false, and
                // readParticipants turns any non-zero value back into true.
                statement.bindLong(6, participant.isOnline() ? 1L : 0L);
                String gender = ParticipantDaoImpl.genderToString(participant.getGender());
                if (gender == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, gender);
                }
            }
        };
        // The row is matched by the entity's own id.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ParticipantStorageModel>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `participants_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ParticipantStorageModel participant) {
                // Only the id is bound, so the other fields of the passed model play no part in
                // which row is removed.
                statement.bindString(1, participant.getId());
            }
        };
    }

    /**
     * A null gender gives null, which is bound as SQL NULL.
     */
    public static String genderToString(GenderModel gender) {
        return gender == null ? null : new Gson().toJson(gender);
    }

    /**
     * Reverses genderToString: null column text stays null, and any other text is parsed as JSON
     * with the type from GenderTypeToken, so malformed text makes Gson throw instead of returning
     * null.
     */
    public static GenderModel genderFromString(String value) {
        return value == null ? null : new Gson().<GenderModel>fromJson(value, new GenderTypeToken().getType());
    }

    /**
     * Reads every row of the cursor; the caller closes it.
     */
    public static List<ParticipantStorageModel> readParticipants(Cursor cursor) {
        // Columns are found by name once per cursor, so SELECT * may return them in any order; a
        // missing column throws before any row is read.
        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int firstNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
        int lastNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
        int avatarColumn = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        int socketIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "socketId");
        int isOnlineColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isOnline");
        int genderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
        // getCount sizes the list to the row count up front, and an empty cursor gives an empty
        // list.
        ArrayList<ParticipantStorageModel> list = new ArrayList<>(cursor.getCount());
        // A fresh cursor sits before its first row, so moveToNext visits each row once, in the
        // order the query returned them.
        while (cursor.moveToNext()) {
            list.add(new ParticipantStorageModel(
                    cursor.getString(idColumn),
                    cursor.getString(firstNameColumn),
                    cursor.getString(lastNameColumn),
                    cursor.getString(avatarColumn),
                    cursor.getString(socketIdColumn),
                    cursor.getInt(isOnlineColumn) != 0,
                    ParticipantDaoImpl.genderFromString(cursor.isNull(genderColumn) ? null : cursor.getString(genderColumn))
            ));
        }
        return list;
    }

    @Override
    public Object insert(final ParticipantStorageModel participant, Continuation<? super Unit> continuation) {
        // Passing true runs the Callable in Room's transaction context, and the Callable also
        // opens its own transaction around the insert.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ParticipantDaoImpl.this.database.beginTransaction();
                try {
                    ParticipantDaoImpl.this.insertionAdapter.insert(participant);
                    // This line is reached only if insert returned normally; if insert throws, it
                    // is skipped and endTransaction in the finally rolls the row back.
                    ParticipantDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ParticipantDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final ParticipantStorageModel participant, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ParticipantDaoImpl.this.database.beginTransaction();
                try {
                    // handle runs the DELETE for this id; if no stored row has that id, nothing is
                    // removed and no error follows.
                    ParticipantDaoImpl.this.deletionAdapter.handle(participant);
                    ParticipantDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ParticipantDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<ParticipantStorageModel>> observeAll() {
        // This statement is acquired once and reused by every re-run of the flow's query, so it is
        // not released after each run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM participants_table", 0);
        // The flow re-runs the query whenever participants_table changes.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"participants_table"}, new Callable<List<ParticipantStorageModel>>() {
            @Override
            public List<ParticipantStorageModel> call() {
                // The cursor is read in full by readParticipants and closed in the finally, even
                // when reading a row throws.
                Cursor cursor = DBUtil.query(ParticipantDaoImpl.this.database, statement, false, null);
                try {
                    return ParticipantDaoImpl.readParticipants(cursor);
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Flow<ParticipantStorageModel> observeById(String id) {
        // The id is bound once here, so every re-run of this flow looks up the same id.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM participants_table WHERE id = ?", 1);
        statement.bindString(1, id);
        // The flow watches the whole table, so a change to any participant re-runs this lookup,
        // even when the changed row has another id.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"participants_table"}, new Callable<ParticipantStorageModel>() {
            @Override
            public ParticipantStorageModel call() {
                Cursor cursor = DBUtil.query(ParticipantDaoImpl.this.database, statement, false, null);
                try {
                    List<ParticipantStorageModel> list = ParticipantDaoImpl.readParticipants(cursor);
                    // Emits null while no row has this id.
                    return list.isEmpty() ? null : list.get(0);
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Object findById(String id, Continuation<? super ParticipantStorageModel> continuation) {
        // This statement serves a single query, so unlike the flow statements it is released in
        // the finally right after its one run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM participants_table WHERE id = ?", 1);
        statement.bindString(1, id);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<ParticipantStorageModel>() {
            @Override
            public ParticipantStorageModel call() {
                Cursor cursor = DBUtil.query(ParticipantDaoImpl.this.database, statement, false, null);
                try {
                    List<ParticipantStorageModel> list = ParticipantDaoImpl.readParticipants(cursor);
                    // If several rows share the id, only the first one returned is given back; if
                    // none matches, the result is null.
                    return list.isEmpty() ? null : list.get(0);
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object saveAll(final List<ParticipantStorageModel> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ParticipantDaoImpl.this.database.beginTransaction();
                try {
                    // All rows go in one transaction, so a failure on any item rolls back the list.
                    ParticipantDaoImpl.this.insertionAdapter.insert(items);
                    // An empty list still opens a transaction and commits it without writing any
                    // row.
                    ParticipantDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ParticipantDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
