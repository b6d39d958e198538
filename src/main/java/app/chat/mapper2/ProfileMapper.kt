/*
 * Maps chat participants between the storage model and the domain entity. Id, names, avatar,
 * socket id and online state are copied unchanged, and gender goes through GenderEntityMapper in
 * both directions.
 */
package app.chat.mapper2

import app.chat.entity.ParticipantEntity
import app.chat.model3.ParticipantStorageModel
import app.result2.Converter
import app.result2.Mapper
import gender.GenderEntityMapper
import work.connect.w.common_enum.data.gender.model.GenderModel

class ProfileMapper(
    private val genderEntityMapper: GenderEntityMapper,
) : Mapper<ParticipantStorageModel, ParticipantEntity>, Converter<ParticipantEntity, ParticipantStorageModel>
{
    override fun map(item: ParticipantStorageModel): ParticipantEntity
    {
        // A missing gender falls back to PREFER_NOT_TO_TELL, so the gender mapper is always handed
        // a value, never null.
        val genderModel = item.gender ?: GenderModel.PREFER_NOT_TO_TELL
        return ParticipantEntity(
            id = item.id,
            firstName = item.firstName,
            lastName = item.lastName,
            avatar = item.avatar,
            socketId = item.socketId,
            isOnline = item.isOnline,
            gender = genderEntityMapper.map(genderModel)
        )
    }

    override fun convert(item: ParticipantEntity): ParticipantStorageModel
    {
        return ParticipantStorageModel(
            id = item.id,
            firstName = item.firstName,
            lastName = item.lastName,
            avatar = item.avatar,
            socketId = item.socketId,
            isOnline = item.isOnline,
            gender = genderEntityMapper.convert(item.gender),
        )
    }
}
