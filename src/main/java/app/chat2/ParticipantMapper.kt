package app.chat2

import app.chat.entity.ParticipantEntity
import app.chat3.ParticipantModel
import app.result2.Mapper
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.core.common_enum.domain.gender.GenderEntity

/**
 * Chat participants of the backend model; missing names, avatar and socket id become empty, a
 * missing gender or PREFER_NOT_TO_TELL is Guest.
 */
class ParticipantMapper : Mapper<List<ParticipantModel>, List<ParticipantEntity>> {
    override fun map(from: List<ParticipantModel>): List<ParticipantEntity> = from.map(::mapParticipant)

    fun mapParticipant(model: ParticipantModel): ParticipantEntity = ParticipantEntity(
        id = model.id.orEmpty(),
        firstName = model.firstName.orEmpty(),
        lastName = model.lastName.orEmpty(),
        avatar = model.avatar.orEmpty(),
        socketId = model.socketId.orEmpty(),
        isOnline = model.isOnline,
        gender = when (model.gender) {
            GenderModel.Male -> GenderEntity.Male
            GenderModel.Female -> GenderEntity.Female
            // PREFER_NOT_TO_TELL and a missing gender both become Guest, so the two cannot be told
            // apart afterwards.
            GenderModel.PREFER_NOT_TO_TELL, null -> GenderEntity.Guest
        },
    )
}
