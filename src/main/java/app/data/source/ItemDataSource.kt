/*
 * Declares suspend calls that fetch, load or refresh an EnvironmentPath as Result2, plus saving an
 * EnvironmentEntity that reports a Completion.
 */
package app.data.source

import app.environment.EnvironmentEntity
import app.environment.EnvironmentPath
import app.result2.Completion
import app.result2.Result2

interface ItemDataSource {
    suspend fun fetchItem(): Result2<EnvironmentPath>

    suspend fun saveItem(item: EnvironmentEntity): Completion

    suspend fun loadItem(): Result2<EnvironmentPath>

    suspend fun refreshItem(): Result2<EnvironmentPath>
}
