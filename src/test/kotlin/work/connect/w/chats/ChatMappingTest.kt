/*
 * Parses chats with Gson from JSON shaped like the server's and passes each to ChatMapper, paired
 * with the signed-in user's id, then checks the entity it returns. That id decides which
 * participant is the interlocutor and whether the last message counts as Me or Interlocutor. The
 * tests also cover UTC time parsing, the fallbacks for an unreadable time or an empty model, and
 * operation messages with translated text.
 */
package work.connect.w.chats

import app.chat2.ActionTypeMapper
import app.chat2.ChatMapper
import app.chat2.MessageMapper
import app.chat2.MessageTypeMapper
import app.chat2.OperationMapper
import app.chat2.ParticipantMapper
import app.chat3.ChatItemModel
import app.translation.map.TranslatableTitleDtoMapper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import work.connect.w.feature.common.chats.common.domain.entity.ActionTypeEntity
import work.connect.w.feature.common.chats.common.domain.entity.ChatTypeEntity
import work.connect.w.feature.common.chats.common.domain.entity.MessageFromEntity
import work.connect.w.feature.common.chats.common.domain.entity.MessageTypeEntity

/** A row of the chats list as the app reads it from GET /chats, seen by the signed-in user. */
class ChatMappingTest {

    /**
     * Built from the real sub-mappers, so message, operation and translated-title mapping all run
     * here.
     */
    private val mapper = ChatMapper(ParticipantMapper(), MessageMapper(OperationMapper(ActionTypeMapper(), TranslatableTitleDtoMapper()), MessageTypeMapper()))

    /**
     * Only the last message's author, its time and the chat type vary; the participants u1 and u2
     * and the other times stay fixed.
     */
    private fun chat(lastMessageBy: String, createdAt: String, type: String = "Cooperation") = Gson().fromJson(
        """{"_id":"chat1","type":"$type","isDisabled":false,"createdBy":"u2","createdAt":"2024-01-05T10:00:00.000Z",
           "updatedAt":"2024-01-05T10:30:00.000Z",
           "participants":[{"_id":"u1","firstName":"Anna","lastName":"Smith","isOnline":true},
                           {"_id":"u2","firstName":"Bora","lastName":"Demir","gender":"MALE"}],
           "messages":{"_id":"m1","chatId":"chat1","text":"Hi","createdBy":"$lastMessageBy","createdAt":"$createdAt","readBy":["u2"],"messageType":"text"}}""",
        ChatItemModel::class.java,
    )

    @Test
    fun theInterlocutorIsTheOtherParticipantAndTheLastMessageIsTheirsOrMine() {
        // Mapped for u1, where u2 wrote the message: both the message and the interlocutor belong
        // to u2.
        val theirs = mapper.map("u1" to chat(lastMessageBy = "u2", createdAt = "2024-01-05T10:30:00.123Z"))
        assertEquals("Bora", theirs.interlocutor?.firstName)
        assertEquals(MessageFromEntity.Interlocutor, theirs.lastMessageEntity?.messageFrom)
        // Times are read as UTC: 2024-01-05T10:30:00.123Z is 1704450600 s after the epoch plus 123
        // ms.
        assertEquals(1704450600123L, theirs.lastMessageEntity?.createdAt?.time)
        assertEquals(1704450600000L, theirs.updatedAt?.time)
        assertEquals(ChatTypeEntity.Cooperation, theirs.type)

        // For the same user, u1 wrote this message, so it counts as Me, and the type string
        // Support gives ChatTypeEntity.Support.
        val mine = mapper.map("u1" to chat(lastMessageBy = "u1", createdAt = "2024-01-05T10:30:00.123Z", type = "Support"))
        assertEquals(MessageFromEntity.Me, mine.lastMessageEntity?.messageFrom)
        assertEquals(ChatTypeEntity.Support, mine.type)
    }

    @Test
    fun aTimeWithoutMillisecondsOrAMissingChatIsReadLeniently() {
        // The message mapper reads only "...ss.SSS'Z'"; any other form falls back to the time it is read.
        val before = System.currentTimeMillis()
        val message = mapper.map("u1" to chat(lastMessageBy = "u2", createdAt = "2024-01-05T10:30:00Z")).lastMessageEntity!!
        // Only a lower bound can be asserted, because the fallback time is taken while mapping.
        assertEquals(true, message.createdAt!!.time >= before)

        // A model with no fields maps without throwing: the id comes back empty, and the
        // interlocutor and last message are null.
        val empty = mapper.map("u1" to ChatItemModel())
        assertEquals("", empty.id)
        assertNull(empty.interlocutor)
        assertNull(empty.lastMessageEntity)
    }

    @Test
    fun aStepOfTheTaskIsAnOperationMessageWithItsActionAndTranslatedLines() {
        val step = """{"_id":"chat1","type":"Cooperation","participants":[{"_id":"u1"},{"_id":"u2"}],
           "messages":{"_id":"m2","chatId":"chat1","createdBy":"u2","createdAt":"2024-01-05T10:30:00.000Z","readBy":["u2"],
             "messageType":"operation","operation":{"type":"action","actionType":"inWorkApproved",
               "text":{"text":"Work started","textTranslations":{"en":"Work started","tr":"İş başladı","ru":"Работа началась"}}}}}"""
        // The actionType inWorkApproved becomes InWorkApproved, and textTranslations keeps one
        // entry per language, read here for tr.
        val message = mapper.map("u1" to Gson().fromJson(step, ChatItemModel::class.java)).lastMessageEntity!!
        assertEquals(MessageTypeEntity.Operation, message.messageType)
        assertEquals(ActionTypeEntity.InWorkApproved, message.operation?.actionType)
        assertEquals("İş başladı", message.operation?.text?.text?.tr)
    }
}
