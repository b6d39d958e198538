/*
 * Maps a ServiceModel to a ServiceEntity and replaces a null id, serviceName or title with an
 * empty string.
 */
package text.mapping

import app.result2.Mapper
import app.service.model.ServiceEntityBase
import service.model.ServiceModel

class TextItemMapper : Mapper<Any, Any> {
    override fun map(from: Any): Any {
        val source = from as ServiceModel
        return ServiceEntityBase.ServiceEntity(
            id = source.id ?: "",
            serviceName = source.serviceName ?: "",
            title = source.title ?: "",
        )
    }
}
