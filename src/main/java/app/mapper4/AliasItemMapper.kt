/*
 * Converts complaint bodies between the model and entity forms in both directions. map fills any
 * null complaintId, text or userId with an empty value through orEmpty, while convert copies the
 * fields back, so a model-to-entity-to-model round trip turns nulls into empty values.
 */
package app.mapper4

import app.complaint.ComplaintBodyEntity
import app.model.support.ComplaintBodyModel
import app.result2.Converter
import app.result2.Mapper

/**
 * The AliasItemMapper is responsible for mapping a ComplaintBodyModel instance to a ComplaintBodyEntity
 * instance and vice versa.
 */
class AliasItemMapper : Mapper<ComplaintBodyModel, ComplaintBodyEntity>, Converter<ComplaintBodyEntity, ComplaintBodyModel> {

    override fun map(from: ComplaintBodyModel): ComplaintBodyEntity {
        return ComplaintBodyEntity(
            complaintId = from.complaintId.orEmpty(),
            text = from.text.orEmpty(),
            userId = from.userId.orEmpty()
        )
    }

    /**
     * Copies each field one-to-one with no defaulting, so entity values pass through unchanged.
     */
    override fun convert(from: ComplaintBodyEntity): ComplaintBodyModel {
        return ComplaintBodyModel(
            complaintId = from.complaintId,
            userId = from.userId,
            text = from.text
        )
    }
}
