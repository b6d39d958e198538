/*
 * Keeps chat messages in messages_table through Room. It can upsert one message or many, update
 * stored rows by uid, empty the table, and read the rows as a one-shot list, a lookup by uid or a
 * flow. The constructor prepares three statements over the shared database, and every write runs
 * through CoroutinesRoom.execute inside a begin, commit and end transaction. bindColumns is shared
 * by the insert and update adapters so both write the columns in the same order, and readMessages
 * is the single reader that decodes the JSON columns. The methods that take a Continuation and
 * return Object are Kotlin suspend functions implemented from Java.
 */
package app.country.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.chat.model3.ChatConvertersKt;
import app.chat.model3.MessageStorageModel;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room-backed DAO for messages_table (AppDatabase.participantDao()). Column order in the bind methods
 * and in the reader must match the SQL column lists. readBy, messageType and operation are stored as
 * Gson JSON text and read back with the ChatConverters decoders.
 */
public final class MessageDaoImpl implements CountryDataSource {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MessageStorageModel> insertionAdapter;
    /**
     * Only replaceAll uses this adapter, through handleMultiple.
     */
    public final EntityDeletionOrUpdateAdapter<MessageStorageModel> updateAdapter;
    /**
     * A SharedSQLiteStatement compiles its SQL once and lends out the same statement, so clear
     * must release it after use before another call can reuse it.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public MessageDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // INSERT OR REPLACE means a message received again overwrites the stored row with its uid.
        this.insertionAdapter = new EntityInsertionAdapter<MessageStorageModel>(roomDatabase) {
            @Override
            public String createQuery() {
                // Placeholders follow this column list, and bindColumns fills them in the same
                // order, so adding a column means changing both this list and bindColumns.
                return "INSERT OR REPLACE INTO `messages_table` (`uid`,`readBy`,`chatId`,`text`,`image`,`createdBy`,`createdAt`,`messageFrom`,`isRead`,`messageType`,`operation`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageStorageModel message) {
                MessageDaoImpl.bindColumns(statement, message);
            }
        };
        // Column values bind to placeholders 1 to 11. Placeholder 12 is the WHERE uid, so only the
        // stored row with the message's own uid changes; nothing is added.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MessageStorageModel>(roomDatabase) {
            @Override
            public String createQuery() {
                // The SET list repeats the insert's column order, which lets bindColumns serve
                // both statements unchanged.
                return "UPDATE OR ABORT `messages_table` SET `uid` = ?,`readBy` = ?,`chatId` = ?,`text` = ?,`image` = ?,`createdBy` = ?,`createdAt` = ?,`messageFrom` = ?,`isRead` = ?,`messageType` = ?,`operation` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MessageStorageModel message) {
                MessageDaoImpl.bindColumns(statement, message);
                // The WHERE gets the same uid as placeholder 1, so SET uid writes back the value
                // that is already stored.
                statement.bindString(12, message.getUid());
            }
        };
        // Deletes every row in messages_table. There is no WHERE clause.
        this.deleteAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM messages_table";
            }
        };
    }

    /**
     * Binds the eleven columns in table order to placeholders 1 to 11.
     */
    public static void bindColumns(SupportSQLiteStatement statement, MessageStorageModel message) {
        // One Gson serialises the three structured columns. readBy and messageType have no null
        // branch and always get JSON text; operation gets SQL NULL when it is absent.
        Gson gson = new Gson();
        statement.bindString(1, message.getUid());
        statement.bindString(2, gson.toJson(message.getReadBy()));
        statement.bindString(3, message.getChatId());
        if (message.getText() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, message.getText());
        }
        if (message.getImage() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, message.getImage());
        }
        statement.bindString(6, message.getCreatedBy());
        if (message.getCreatedAt() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, message.getCreatedAt());
        }
        // messageFrom is stored as the model's integer, exactly as it is.
        statement.bindLong(8, message.getMessageFrom());
        // isRead is stored as 1 or 0, and readMessages treats any non-zero value as true.
        statement.bindLong(9, message.isRead() ? 1L : 0L);
        statement.bindString(10, gson.toJson(message.getMessageType()));
        if (message.getOperation() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, gson.toJson(message.getOperation()));
        }
    }

    /**
     * Reads every row of the cursor; the caller closes it.
     */
    public static List<MessageStorageModel> readMessages(Cursor cursor) {
        // Columns are found by name once per cursor, so a missing column throws before any row is
        // read.
        int uidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
        int readByColumn = CursorUtil.getColumnIndexOrThrow(cursor, "readBy");
        int chatIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
        int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, "text");
        int imageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "image");
        int createdByColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
        int createdAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        int messageFromColumn = CursorUtil.getColumnIndexOrThrow(cursor, "messageFrom");
        int isReadColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isRead");
        int messageTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "messageType");
        int operationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "operation");
        ArrayList<MessageStorageModel> list = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // The JSON columns are decoded by ChatConvertersKt. readBy and messageType are read
            // without a null check, while text, image, createdAt and operation turn SQL NULL into
            // null.
            list.add(new MessageStorageModel(
                    cursor.getString(uidColumn),
                    ChatConvertersKt.decodeStringList(cursor.getString(readByColumn)),
                    cursor.getString(chatIdColumn),
                    cursor.isNull(textColumn) ? null : cursor.getString(textColumn),
                    cursor.isNull(imageColumn) ? null : cursor.getString(imageColumn),
                    cursor.getString(createdByColumn),
                    cursor.isNull(createdAtColumn) ? null : cursor.getString(createdAtColumn),
                    cursor.getInt(messageFromColumn),
                    cursor.getInt(isReadColumn) != 0,
                    ChatConvertersKt.decodeMessageType(cursor.getString(messageTypeColumn)),
                    ChatConvertersKt.decodeOperation(cursor.isNull(operationColumn) ? null : cursor.getString(operationColumn))
            ));
        }
        return list;
    }

    @Override
    public Flow<List<MessageStorageModel>> observeAll() {
        // This statement is acquired once and reused by every re-run of the flow's query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages_table", 0);
        // The flow re-runs the query whenever messages_table changes.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"messages_table"}, new Callable<List<MessageStorageModel>>() {
            @Override
            public List<MessageStorageModel> call() {
                // The cursor is closed in the finally, even when decoding a row throws.
                Cursor cursor = DBUtil.query(MessageDaoImpl.this.database, statement, false, null);
                try {
                    return MessageDaoImpl.readMessages(cursor);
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
    public Object getAll(Continuation<? super List<MessageStorageModel>> continuation) {
        // This statement serves a single run and is released in the finally right after it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages_table", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<MessageStorageModel>>() {
            @Override
            public List<MessageStorageModel> call() {
                Cursor cursor = DBUtil.query(MessageDaoImpl.this.database, statement, false, null);
                try {
                    return MessageDaoImpl.readMessages(cursor);
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findItem(String name, Continuation<? super MessageStorageModel> continuation) {
        // name is the message uid. Returns null when no row has it.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages_table WHERE uid = ?", 1);
        // The uid is bound once; if several rows share it, only the first returned is given back.
        statement.bindString(1, name);
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<MessageStorageModel>() {
            @Override
            public MessageStorageModel call() {
                Cursor cursor = DBUtil.query(MessageDaoImpl.this.database, statement, false, null);
                try {
                    List<MessageStorageModel> list = MessageDaoImpl.readMessages(cursor);
                    return list.isEmpty() ? null : list.get(0);
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final MessageStorageModel item, Continuation<? super Unit> continuation) {
        // Passing true runs the Callable in Room's transaction context, and the Callable also
        // opens its own transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                MessageDaoImpl.this.database.beginTransaction();
                try {
                    MessageDaoImpl.this.insertionAdapter.insert(item);
                    // This line is reached only if the insert returned normally; if the insert
                    // throws, endTransaction rolls the row back.
                    MessageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<MessageStorageModel> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                MessageDaoImpl.this.database.beginTransaction();
                try {
                    // All rows go in one transaction, so a failure on any item rolls back the list.
                    MessageDaoImpl.this.insertionAdapter.insert(items);
                    MessageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object replaceAll(final List<MessageStorageModel> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                MessageDaoImpl.this.database.beginTransaction();
                try {
                    // Each stored row with a matching uid is replaced by its new copy in one transaction.
                    MessageDaoImpl.this.updateAdapter.handleMultiple(items);
                    // Items whose uid matches no stored row change nothing, and the transaction
                    // still commits the others.
                    MessageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is taken before the transaction and handed back after
                // endTransaction in the finally, whether the delete succeeded or failed.
                SupportSQLiteStatement statement = MessageDaoImpl.this.deleteAdapter.acquire();
                MessageDaoImpl.this.database.beginTransaction();
                try {
                    // The number of rows removed is not used, and an already empty table simply
                    // commits with zero rows removed.
                    statement.executeUpdateDelete();
                    MessageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MessageDaoImpl.this.database.endTransaction();
                    MessageDaoImpl.this.deleteAdapter.release(statement);
                }
            }
        }, continuation);
    }
}
