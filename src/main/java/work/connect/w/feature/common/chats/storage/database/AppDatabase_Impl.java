/*
 * Room database implementation for the chat store, with three tables for messages, participants
 * and chats at schema version 9. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, validates and opens those tables, then asks the configured factory for the SQLite helper.
 * Three DAO accessors each build their implementation once and cache it in a volatile field that
 * later callers share. The invalidation tracker and clearAllTables name the same three tables, so
 * adding a table means updating the create, drop, validate, tracker and clear steps together.
 */
package work.connect.w.feature.common.chats.storage.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.InvalidationTracker;
import app.chat.ChatRepository;
import app.chat.ParticipantDaoImpl;
import app.country.data.CountryDataSource;
import app.country.data.MessageDaoImpl;
import chat.ChatsLocalDao;
import chat.RoomChatDao;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instances, null until first requested; volatile, so an instance assigned under the
  // lock is seen fully built by readers that skip the lock.
  public volatile ChatRepository messageDao;

  public volatile CountryDataSource participantDao;

  public volatile ChatsLocalDao chatDao;

  @Override
  public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 9 given to the delegate is the schema version; the two strings after the delegate are
    // the identity hash and a legacy hash that Room compares with what the database holds.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Each table is keyed on a text id column; the NOT NULL columns here must agree with the
        // notNull flags checked in onValidateSchema, or opening fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages_table` (`uid` TEXT NOT NULL, `readBy` TEXT NOT NULL, `chatId` TEXT NOT NULL, `text` TEXT, `image` TEXT, `createdBy` TEXT NOT NULL, `createdAt` TEXT, `messageFrom` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `operation` TEXT, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `participants_table` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `avatar` TEXT NOT NULL, `socketId` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `gender` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chats_table` (`id` TEXT NOT NULL, `isDisabled` INTEGER NOT NULL, `interlocutorId` TEXT, `createdBy` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash, the same string passed first to RoomOpenHelper, so both
        // must change together; INSERT OR REPLACE keeps a single row for that id.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '70932a7697b5820f63ff62321309e59c')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Only the three entity tables are dropped; room_master_table is left in place.
        db.execSQL("DROP TABLE IF EXISTS `messages_table`");
        db.execSQL("DROP TABLE IF EXISTS `participants_table`");
        db.execSQL("DROP TABLE IF EXISTS `chats_table`");
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            Objects.requireNonNull(mCallbacks.get(i));
          }
        }
      }

      @Override
      public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            Objects.requireNonNull(mCallbacks.get(i));
          }
        }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker initialised against it before any
        // callback runs, so callbacks see a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
            mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers before any migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
        // Builds the expected shape of each table and compares it with TableInfo.read from the
        // live database; the first table that differs returns a failure carrying both
        // descriptions. Column arguments are name, SQL type, not-null flag, primary-key position
        // (1 for the key, 0 otherwise), default value and origin.
        final HashMap<String, TableInfo.Column> _columnsMessagesTable = new HashMap<String, TableInfo.Column>(11);
        _columnsMessagesTable.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsMessagesTable.put("readBy", new TableInfo.Column("readBy", "TEXT", true, 0, null, 1));
        _columnsMessagesTable.put("chatId", new TableInfo.Column("chatId", "TEXT", true, 0, null, 1));
        _columnsMessagesTable.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsMessagesTable.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsMessagesTable.put("createdBy", new TableInfo.Column("createdBy", "TEXT", true, 0, null, 1));
        _columnsMessagesTable.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        _columnsMessagesTable.put("messageFrom", new TableInfo.Column("messageFrom", "INTEGER", true, 0, null, 1));
        _columnsMessagesTable.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, 1));
        _columnsMessagesTable.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, 1));
        _columnsMessagesTable.put("operation", new TableInfo.Column("operation", "TEXT", false, 0, null, 1));
        // No foreign keys or indices are expected for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessagesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessagesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessagesTable = new TableInfo("messages_table", _columnsMessagesTable, _foreignKeysMessagesTable, _indicesMessagesTable);
        final TableInfo _existingMessagesTable = TableInfo.read(db, "messages_table");
        // Returning on the first mismatch means the later tables are not checked once one fails.
        if (!_infoMessagesTable.equals(_existingMessagesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "messages_table(work.connect.w.feature.common.chats.storage.model.MessageStorageModel).\n"
                  + " Expected:\n" + _infoMessagesTable + "\n"
                  + " Found:\n" + _existingMessagesTable);
        }
        // Participants: id is the only key and gender the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsParticipantsTable = new HashMap<String, TableInfo.Column>(7);
        _columnsParticipantsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsParticipantsTable.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsParticipantsTable.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsParticipantsTable.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsParticipantsTable.put("socketId", new TableInfo.Column("socketId", "TEXT", true, 0, null, 1));
        _columnsParticipantsTable.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, 1));
        _columnsParticipantsTable.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParticipantsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParticipantsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParticipantsTable = new TableInfo("participants_table", _columnsParticipantsTable, _foreignKeysParticipantsTable, _indicesParticipantsTable);
        final TableInfo _existingParticipantsTable = TableInfo.read(db, "participants_table");
        if (!_infoParticipantsTable.equals(_existingParticipantsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "participants_table(work.connect.w.feature.common.chats.storage.model.ParticipantStorageModel).\n"
                  + " Expected:\n" + _infoParticipantsTable + "\n"
                  + " Found:\n" + _existingParticipantsTable);
        }
        // Chats: interlocutorId and updatedAt are nullable, while createdAt is required here,
        // unlike in messages_table.
        final HashMap<String, TableInfo.Column> _columnsChatsTable = new HashMap<String, TableInfo.Column>(7);
        _columnsChatsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsChatsTable.put("isDisabled", new TableInfo.Column("isDisabled", "INTEGER", true, 0, null, 1));
        _columnsChatsTable.put("interlocutorId", new TableInfo.Column("interlocutorId", "TEXT", false, 0, null, 1));
        _columnsChatsTable.put("createdBy", new TableInfo.Column("createdBy", "TEXT", true, 0, null, 1));
        _columnsChatsTable.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        _columnsChatsTable.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        _columnsChatsTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatsTable = new TableInfo("chats_table", _columnsChatsTable, _foreignKeysChatsTable, _indicesChatsTable);
        final TableInfo _existingChatsTable = TableInfo.read(db, "chats_table");
        if (!_infoChatsTable.equals(_existingChatsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "chats_table(work.connect.w.feature.common.chats.storage.model.ChatStorageModel).\n"
                  + " Expected:\n" + _infoChatsTable + "\n"
                  + " Found:\n" + _existingChatsTable);
        }
        // All three tables matched, so opening goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "70932a7697b5820f63ff62321309e59c", "a50f4c20ca066e981222ec9c121df3c2");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context is rejected before the helper configuration is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = new androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration(_context, _name, openHelper, false, false);
    // The SQLite helper comes from the configuration's factory, with the RoomOpenHelper built
    // above passed in as its open callback.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist: this list is empty, as is the set of required specs below.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO type maps to an empty list, meaning none of them needs a type converter.
    _typeConvertersMap.put(CountryDataSource.class, Collections.emptyList());
    _typeConvertersMap.put(ChatRepository.class, Collections.emptyList());
    _typeConvertersMap.put(ChatsLocalDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // Lazily creates the DAO with double-checked locking on this database: the unlocked read serves
  // the common case, and the second null check inside the lock stops two threads from both
  // building one.
  @Override
  public ChatsLocalDao chatDao() {
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new RoomChatDao(this);
        }
        return chatDao;
      }
    }
  }

  @Override
  public CountryDataSource participantDao() {
    // Same double-checked pattern; the cached object is a MessageDaoImpl typed as
    // CountryDataSource.
    if (participantDao != null) {
      return participantDao;
    } else {
      synchronized(this) {
        if(participantDao == null) {
          participantDao = new MessageDaoImpl(this);
        }
        return participantDao;
      }
    }
  }

  @Override
  public ChatRepository messageDao() {
    // Same pattern; caches a ParticipantDaoImpl typed as ChatRepository.
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new ParticipantDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks changes to the three tables; there are no FTS shadow tables or views, so both maps
    // are empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages_table","participants_table","chats_table");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread, since it takes the writable database and deletes every row.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.assertNotMainThread();
      // The deletes share one transaction, so either all three tables are emptied or, on failure,
      // none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `messages_table`");
      _db.execSQL("DELETE FROM `participants_table`");
      _db.execSQL("DELETE FROM `chats_table`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even on failure and commits only if setTransactionSuccessful was
      // reached.
      super.endTransaction();
      // Checkpoints the write-ahead log so the deletions are written back to the main database
      // before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when this call was nested inside one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
