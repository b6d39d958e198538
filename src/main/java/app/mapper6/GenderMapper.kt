/*
 * Translates gender between the stored GenderLocal enum and the domain GenderEntity, in both
 * directions.
 */
package app.mapper6

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import work.connect.w.data.store.user.GenderLocal

class GenderMapper : Mapper<GenderLocal, GenderEntity>, Converter<GenderEntity, GenderLocal> {

    override fun map(item: GenderLocal): GenderEntity = when (item) {
        GenderLocal.MALE -> GenderEntity.Male
        GenderLocal.FEMALE -> GenderEntity.Female
        // NOT_INDICATED and UNRECOGNIZED both become Guest, and Guest converts back as
        // NOT_INDICATED, so an UNRECOGNIZED value does not come back unchanged.
        GenderLocal.NOT_INDICATED -> GenderEntity.Guest
        GenderLocal.UNRECOGNIZED -> GenderEntity.Guest
    }

    override fun convert(item: GenderEntity): GenderLocal = when (item) {
        GenderEntity.Male -> GenderLocal.MALE
        GenderEntity.Female -> GenderLocal.FEMALE
        GenderEntity.Guest -> GenderLocal.NOT_INDICATED
    }
}
