/*
 * Translates environments both ways between the entity form, whose paths are EnvironmentPath
 * wrappers, and the plain-string Environment. map unwraps each path's string and convert wraps it
 * again, while the name and selected flag copy across unchanged.
 */
package environment2

import app.environment.EnvironmentEntity
import app.environment.EnvironmentPath
import app.result2.Converter
import app.result2.Mapper

class ItemMapper : Mapper<EnvironmentEntity, Environment>, Converter<Environment, EnvironmentEntity> {
    override fun map(from: EnvironmentEntity) = Environment(
        name = from.name,
        path = from.path.path,
        socketPath = from.socketPath.path,
        deepLinkPath = from.deepLinkPath.path,
        selected = from.selected,
    )

    override fun convert(from: Environment) = EnvironmentEntity(
        name = from.name,
        path = EnvironmentPath(from.path),
        socketPath = EnvironmentPath(from.socketPath),
        deepLinkPath = EnvironmentPath(from.deepLinkPath),
        selected = from.selected,
    )
}
