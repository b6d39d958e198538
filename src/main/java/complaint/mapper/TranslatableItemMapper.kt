/*
 * Builds one Complaint from a ComplaintEntity: the entity's text goes through the injected mapper,
 * and the id is passed on as is. ComplaintListMapper uses it for lists.
 */
package complaint.mapper

import app.complaint.ComplaintEntity
import app.result2.Mapper
import support.model.Complaint
import app.phone.PhoneMapper as TranslatableEntityMapper

class TranslatableItemMapper(val translatableEntityMapper: TranslatableEntityMapper) : Mapper<ComplaintEntity,Complaint>{
    override fun map(from: ComplaintEntity): Complaint {
        return Complaint(
            text = translatableEntityMapper.map(from.text),
            id = from.id
        )
    }
}
