/*
 * Stores chat rows in the Room table chats_table. Writes go through adapters built once in the
 * constructor, and reads map cursor rows back into ChatStorageModel. Every suspend method hands a
 * Callable to CoroutinesRoom.execute, which runs it on Room's executor and resumes the
 * continuation with the result. Each write wraps its statement in a transaction that commits only
 * if it finishes without throwing. Chat type and updatedAt are kept as text: the type through
 * chatTypeToString and chatTypeFromString, the date through one SimpleDateFormat pattern used the
 * same way on write and read.
 */
package chat;

import androidx.room.EntityDeletionOrUpdateAdapter;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetPagingSource;

import app.chat.model3.ChatStorageModel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.format.DateTimeParseException;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import work.connect.w.feature.common.chats.storage.model.ChatTypeModel;

public final class RoomChatDao implements ChatsLocalDao {
    /**
     * Every adapter, query and transaction below runs against this one database.
     */
    public final RoomDatabase database;
    /**
     * Used by insertChats; INSERT OR REPLACE replaces a row that conflicts on a unique key instead
     * of aborting the batch.
     */
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Used by upsertChat to rewrite every column of the row matched by id; if no row has that id,
     * nothing is written.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    /**
     * Empties the whole table; clearChats acquires this reusable statement and must release it.
     */
    public final SharedSQLiteStatement deleteAdapter;
    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    public RoomChatDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // The placeholders follow this column order, so bind must fill positions 1 to 7 in
                // exactly this order.
                return "INSERT OR REPLACE INTO `chats_table` (`id`,`isDisabled`,`interlocutorId`,`createdBy`,`createdAt`,`updatedAt`,`type`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                ChatStorageModel chatStorageModel = (ChatStorageModel) entity;
                // An absent string is bound as SQL NULL, because bindString does not accept null.
                if (chatStorageModel.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, chatStorageModel.id);
                }
                // Stored as 1 or 0; the readers treat any non-zero value as true.
                statement.bindLong(2, chatStorageModel.isDisabled ? 1L : 0L);
                if (chatStorageModel.interlocutorId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, chatStorageModel.interlocutorId);
                }
                if (chatStorageModel.createdBy == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, chatStorageModel.createdBy);
                }
                if (chatStorageModel.createdAt == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, chatStorageModel.createdAt);
                }
                Date timestamp = chatStorageModel.updatedAt;

                String updatedAt;

                try {
                    // The text has no zone and no milliseconds, so a date survives a round trip
                    // only to the second. The readers parse with the same pattern, so both places
                    // must change together.
                    updatedAt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(timestamp);

                    Intrinsics.checkNotNullExpressionValue(updatedAt, "simpleDateFormat.format(timestamp)");
                } catch (DateTimeParseException | NullPointerException unused) {
                    // A NullPointerException while formatting leaves an empty string, which the
                    // readers turn back into a null date; column 6 is therefore never bound as
                    // NULL.
                    updatedAt = "";
                }

                statement.bindString(6, updatedAt);

                ChatTypeModel type = chatStorageModel.type;
                String chatType;
                if (type == null) {
                    statement.bindNull(7);
                } else {
                    // The enum is stored as its name text, which chatTypeFromString turns back
                    // into the constant.
                    chatType = RoomChatDao.chatTypeToString(RoomChatDao.this, type);

                    statement.bindString(7, chatType);
                }
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // Eight placeholders: 1 to 7 set the columns and the eighth selects the row by id.
                return "UPDATE OR ABORT `chats_table` SET `id` = ?,`isDisabled` = ?,`interlocutorId` = ?,`createdBy` = ?,`createdAt` = ?,`updatedAt` = ?,`type` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                ChatStorageModel chatStorageModel = (ChatStorageModel) entity;
                if (chatStorageModel.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, chatStorageModel.id);
                }
                statement.bindLong(2, chatStorageModel.isDisabled ? 1L : 0L);
                if (chatStorageModel.interlocutorId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, chatStorageModel.interlocutorId);
                }
                if (chatStorageModel.createdBy == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, chatStorageModel.createdBy);
                }
                if (chatStorageModel.createdAt == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, chatStorageModel.createdAt);
                }
                Date date = chatStorageModel.updatedAt;

                String formattedDate;

                try {
                    formattedDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);

                    Intrinsics.checkNotNullExpressionValue(formattedDate, "simpleDateFormat.format(timestamp)");
                } catch (DateTimeParseException | NullPointerException unused) {
                    formattedDate = "";
                }
                statement.bindString(6, formattedDate);

                ChatTypeModel type = chatStorageModel.type;

                if (type == null) {
                    statement.bindNull(7);
                } else {
                    String typeName = RoomChatDao.chatTypeToString(RoomChatDao.this, type);
                    statement.bindString(7, typeName);
                }

                // Position 8 repeats the id bound at position 1, so this update can never change a
                // row's id; the id only picks the row to overwrite.
                if (chatStorageModel.id == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, chatStorageModel.id);
                }
            }
        };
        // Deletes the one row whose id is the entity's own id.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `chats_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                ChatStorageModel chatStorageModel = (ChatStorageModel) entity;
                // A null id binds NULL, and `id = NULL` matches no row in SQL, so nothing is
                // deleted.
                if (chatStorageModel.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, chatStorageModel.id);
                }
            }
        };
        // Compiles its query once and hands out the same statement through acquire and release.
        this.deleteAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM chats_table";
            }
        };
    }

    /**
     * Maps Support to "Support" and Cooperation to "Cooperation"; null maps to null, and any other
     * constant throws IllegalArgumentException. The dao argument is only null-checked.
     */
    public static String chatTypeToString(RoomChatDao roomChatDao, ChatTypeModel chatTypeModel) {
        String value;
        Objects.requireNonNull(roomChatDao);
        if (chatTypeModel == null) {
            value = null;
        } else {
            switch (chatTypeModel) {
                case Support: {
                    value = "Support";
                    break;
                }
                case Cooperation: {
                    value = "Cooperation";
                    break;
                }
                default: {
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + chatTypeModel);
                }
            }
        }
        return value;
    }

    /**
     * Inverse of chatTypeToString with an exact, case-sensitive match: "support" throws
     * IllegalArgumentException and null returns null. A stored row with an unknown type makes the
     * whole read fail.
     */
    public static ChatTypeModel chatTypeFromString(RoomChatDao roomChatDao, String value) {
        ChatTypeModel chatType;
        Objects.requireNonNull(roomChatDao);

        if (value == null) {
            chatType = null;
        } else {
            switch (value) {
                case "Cooperation":
                    chatType = ChatTypeModel.Cooperation;
                    break;
                case "Support":
                    chatType = ChatTypeModel.Support;
                    break;
                default:
                    throw new IllegalArgumentException(Intrinsics.stringPlus("Can't convert value to enum, unknown value: ", value));
            }
        }
        return chatType;
    }

    @Override
    public Object findChatById(String id, Continuation<? super ChatStorageModel> continuation) {
        // The query comes from Room's pool with one argument slot. It is released in the finally
        // block of the callable, so it must not be used after that call ends.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM chats_table WHERE id=?", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false opens no transaction for this single read; the cancellation signal lets the
        // running query stop when the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<ChatStorageModel>() {
            @Override
            public ChatStorageModel call() throws ParseException {
                String interlocutorIdValue;
                String createdByValue;
                Date date = null;
                ChatStorageModel chatStorageModel = null;
                Cursor cursor = DBUtil.query(RoomChatDao.this.database, statement, false, null);
                try {
                    // Columns are found by name, so their order in the table does not matter; a
                    // missing column throws IllegalArgumentException.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int isDisabledColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isDisabled");
                    int interlocutorIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "interlocutorId");
                    int createdByColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    // Only the first row is read; if no row has the id, the method returns null.
                    if (cursor.moveToFirst()) {
                        String idValue;
                        if (cursor.isNull(idColumn)) {
                            idValue = null;
                        } else {
                            idValue = cursor.getString(idColumn);
                        }

                        boolean isDisabledValue = cursor.getInt(isDisabledColumn) != 0;

                        if (cursor.isNull(interlocutorIdColumn)) {
                            interlocutorIdValue = null;
                        } else {
                            interlocutorIdValue = cursor.getString(interlocutorIdColumn);
                        }

                        if (cursor.isNull(createdByColumn)) {
                            createdByValue = null;
                        } else {
                            createdByValue = cursor.getString(createdByColumn);
                        }

                        String createdAtValue = cursor.isNull(createdAtColumn) ? null : cursor.getString(createdAtColumn);

                        String updatedAtValue = cursor.isNull(updatedAtColumn) ? null : cursor.getString(updatedAtColumn);

                        // Null or empty text leaves the date null, matching the empty string
                        // written for a missing date. SimpleDateFormat.parse reports malformed
                        // text with ParseException, which call declares and passes on to the
                        // awaiting coroutine.
                        if (updatedAtValue != null && updatedAtValue.length() != 0) {
                            try {
                                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(updatedAtValue);
                            } catch (DateTimeParseException unused) {
                                // The date stays unset
                            }
                        }

                        ChatTypeModel chatTypeModel = RoomChatDao.chatTypeFromString(RoomChatDao.this, cursor.getString(typeColumn));

                        chatStorageModel = new ChatStorageModel(idValue, isDisabledValue, interlocutorIdValue, createdByValue, createdAtValue, date, chatTypeModel);
                    }

                    return chatStorageModel;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertChats(final List<ChatStorageModel> list, Continuation<? super Unit> continuation) {
        // true runs the callable in Room's transaction context.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Throws when this thread is already inside a suspending Room transaction, where a
                // blocking transaction must not be started.
                RoomChatDao.this.database.assertNotSuspendingTransaction();

                RoomChatDao.this.database.beginTransaction();
                try {
                    // All rows go in within one transaction. If any insert throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls back the whole
                    // list. An empty list commits an empty transaction.
                    RoomChatDao.this.insertionAdapter.insert(list);

                    RoomChatDao.this.database.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    RoomChatDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public PagingSource<Integer, ChatStorageModel> pagingSource() {
        // LimitOffsetPagingSource adds its own LIMIT and OFFSET for each page and invalidates
        // itself when chats_table changes. Because updatedAt is fixed-width text, descending text
        // order puts the newest first, and rows with an empty updatedAt come last.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM chats_table ORDER BY updatedAt DESC", 0);

        return new LimitOffsetPagingSource<ChatStorageModel>(acquire, this.database, "chats_table") {
            @Override
            public List<ChatStorageModel> convertRows(Cursor cursor) {
                try {
                    Date date;

                    int columnIndexForName = CursorUtil.getColumnIndexOrThrow(cursor, "id");

                    int columnIndexForIsDisabled = CursorUtil.getColumnIndexOrThrow(cursor, "isDisabled");

                    int columnIndexForInterlocutorId = CursorUtil.getColumnIndexOrThrow(cursor, "interlocutorId");

                    int columnIndexForCreatedBy = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");

                    int columnIndexForCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");

                    int columnIndexForUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");

                    int columnIndexForType = CursorUtil.getColumnIndexOrThrow(cursor, "type");

                    // The cursor holds a single page, so its count is the exact capacity needed.
                    ArrayList<ChatStorageModel> list = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(columnIndexForName) ? null : cursor.getString(columnIndexForName);
                        boolean isDisabled = cursor.getInt(columnIndexForIsDisabled) != 0;
                        String interlocutorId = cursor.isNull(columnIndexForInterlocutorId) ? null : cursor.getString(columnIndexForInterlocutorId);
                        String createdBy = cursor.isNull(columnIndexForCreatedBy) ? null : cursor.getString(columnIndexForCreatedBy);
                        String createdAt = cursor.isNull(columnIndexForCreatedAt) ? null : cursor.getString(columnIndexForCreatedAt);

                        String updatedAt = cursor.isNull(columnIndexForUpdatedAt) ? null : cursor.getString(columnIndexForUpdatedAt);
                        if (updatedAt != null && updatedAt.length() != 0) {
                            try {
                                date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(updatedAt);
                            } catch (DateTimeParseException unused) {
                                date = null;
                            }
                        } else {
                            date = null;
                        }
                        ChatTypeModel type = RoomChatDao.chatTypeFromString(RoomChatDao.this, cursor.getString(columnIndexForType));
                        list.add(new ChatStorageModel(id, isDisabled, interlocutorId, createdBy, createdAt, date, type));
                    }

                    return list;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions such as ParseException without declaring them
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
    }

    @Override
    public Object clearChats(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is taken before the transaction begins, so both the failure
                // path and the success path below must release it.
                SupportSQLiteStatement statement = RoomChatDao.this.deleteAdapter.acquire();

                RoomChatDao.this.database.assertNotSuspendingTransaction();

                RoomChatDao.this.database.beginTransaction();
                Unit result;
                try {
                    statement.executeUpdateDelete();

                    RoomChatDao.this.database.setTransactionSuccessful();

                    result = Unit.INSTANCE;
                } catch (Throwable error) {
                    RoomChatDao.this.database.endTransaction();
                    RoomChatDao.this.deleteAdapter.release(statement);
                    throw error;
                }
                // On success the commit comes first; the statement is then handed back for reuse
                // by a later clearChats.
                RoomChatDao.this.database.endTransaction();

                SharedSQLiteStatement deleteAdapter = RoomChatDao.this.deleteAdapter;
                // Frees the shared statement only when it is the cached one
                if (statement != null) {
                    deleteAdapter.release(statement);
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object upsertChat(final ChatStorageModel chatStorageModel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                RoomChatDao.this.database.assertNotSuspendingTransaction();

                RoomChatDao.this.database.beginTransaction();
                try {
                    // Runs the UPDATE for this one model. Its affected-row count is discarded, so
                    // callers cannot tell whether a row matched.
                    RoomChatDao.this.updateAdapter.handle(chatStorageModel);

                    RoomChatDao.this.database.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    RoomChatDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteChat(final ChatStorageModel chatStorageModel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                RoomChatDao.this.database.assertNotSuspendingTransaction();

                RoomChatDao.this.database.beginTransaction();

                try {
                    // Uses the same transaction pattern as upsertChat. The deletion adapter binds
                    // only the id, so the model's other fields play no part.
                    RoomChatDao.this.deletionAdapter.handle(chatStorageModel);

                    RoomChatDao.this.database.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    RoomChatDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
