/*
 * Turns a list of complaint entities into complaint models by handing the list and the injected
 * TranslatableItemMapper to mapList.
 */
package complaint.mapper

import app.complaint.ComplaintEntity
import app.result2.Mapper
import mapping.mapList
import support.model.Complaint

class ComplaintListMapper(private val complaintEntityMapper: TranslatableItemMapper) :
    Mapper<List<ComplaintEntity>, List<Complaint>> {
    override fun map(from: List<ComplaintEntity>) = from.mapList(complaintEntityMapper)
}
