package work.connect.w.feature.common.chats.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.chat.model3.ChatStorageModel
import app.chat.model3.MessageStorageModel
import app.chat.model3.ParticipantStorageModel
import chat.ChatsLocalDao
import app.country.data.CountryDataSource
import app.chat.ChatRepository

/**
 * Room database exposing one DAO accessor per stored type.
 *
 * No annotation processor runs in this build: Room.databaseBuilder finds the checked-in
 * AppDatabase_Impl by name; its schema (version 9, three tables) is what this annotation declares.
 */
@Database(
    entities = [MessageStorageModel::class, ParticipantStorageModel::class, ChatStorageModel::class],
    version = 9,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatsLocalDao
    abstract fun participantDao(): CountryDataSource
    abstract fun messageDao(): ChatRepository
}
