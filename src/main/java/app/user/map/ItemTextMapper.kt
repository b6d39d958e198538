/*
 * Maps info-to-update data to its entity, carrying only city and turning a null city into an empty
 * string.
 */
package app.user.map

import app.result2.Mapper
import auth.InfoToUpdateEntity
import oauth.InfoToUpdateModel

class ItemTextMapper : Mapper<InfoToUpdateModel, InfoToUpdateEntity> {
    override fun map(item: InfoToUpdateModel): InfoToUpdateEntity = InfoToUpdateEntity(
        city = item.city ?: ""
    )
}
