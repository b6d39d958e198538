package complaint.mapper

import app.complaint.ComplaintEntity
import app.result2.Mapper
import support.model.Complaint
import translation.TranslatableEntityMapper

class TranslatableItemMapper(val translatableEntityMapper: TranslatableEntityMapper) : Mapper<ComplaintEntity,Complaint>{
    override fun map(from: ComplaintEntity): Complaint {
        // The reason text is translated, while the id is passed through unchanged.
        return Complaint(
            reason = translatableEntityMapper.mapTranslatable(from.text),
            id = from.id
        )
    }
}
