/*
 * Declares one suspend call that returns the EnvironmentEntity list wrapped in Result2.
 */
package app.data.source

import app.environment.EnvironmentEntity
import app.result2.Result2

interface ListDataSource {
    suspend fun fetchList(): Result2<List<EnvironmentEntity>>
}
