/*
 * Maps an environment path string to an EnvironmentType by comparing it with each EnvironmentModel
 * path in turn.
 */
package app.environment2

import app.result2.Mapper
import work.connect.w.feature.common.environment.data.model.EnvironmentModel
import work.connect.w.feature.common.environment.ui.data.EnvironmentType

class EnvironmentTypeMapper : Mapper<String, EnvironmentType> {
    override fun map(item: String): EnvironmentType {
        return when (item) {
            EnvironmentModel.DEV.path.path -> EnvironmentType.Dev
            EnvironmentModel.PREPROD.path.path -> EnvironmentType.PreProd
            // Prod is returned both for a matching PROD path and, through else, for any unknown
            // string.
            EnvironmentModel.PROD.path.path -> EnvironmentType.Prod
            else -> EnvironmentType.Prod
        }
    }
}
