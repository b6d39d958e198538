package work.connect.w.feature.common.chats.storage.database

import androidx.room.RoomDatabase
import chat.ChatsLocalDao
import app.country.data.CountryDataSource
import app.chat.ChatRepository

/**
 * Room database exposing one DAO accessor per stored type.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun chatDao(): ChatsLocalDao
    abstract fun participantDao(): CountryDataSource
    abstract fun messageDao(): ChatRepository
}
