/*
 * Lifts ItemMapper to whole lists in both directions by handing it to the mapList and convertAll
 * helpers, so list results follow the single-item rules.
 */
package environment2

import app.environment.EnvironmentEntity
import mapping.convertAll
import mapping.mapList
import app.result2.Converter
import app.result2.Mapper

class ListMapper(private val mapper: ItemMapper) : Mapper<List<EnvironmentEntity>, List<Environment>>,
    Converter<List<Environment>, List<EnvironmentEntity>> {

    override fun map(from: List<EnvironmentEntity>): List<Environment> {
        return from.mapList(mapper)
    }

    override fun convert(from: List<Environment>): List<EnvironmentEntity> {
        return from.convertAll(mapper)
    }
}
