/*
 * Keeps the single user session in a proto DataStore and moves the suspend reads and writes onto
 * Dispatchers.IO. Writes map the entity to proto and copy the token, refresh token, expiration
 * date and role onto the stored message. Reads map the stored message back to an entity, either
 * once or as a flow.
 */
package work.connect.w.data.store.user.data.repository

import androidx.datastore.core.DataStore
import common.toEntity
import conversion.toProto
import app.entity.UserSessionEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mapping.UserSessionMapper
import proto.UserSession
import session.UserSessionStorage

internal class ProtoUserSessionStorage(
        private val dataStore: DataStore<UserSession>, // Protocol Buffer message
        private val mapper: UserSessionMapper,
    ) : UserSessionStorage {


        override suspend fun clearUserSession() {
            withContext(Dispatchers.IO) {
                // Clearing resets all fields to their defaults, and whether reads then yield null
                // depends on the mapper's toEntity.
                dataStore.updateData {
                    it.toBuilder()
                        .clear()
                        .build()
                }
            }
        }

        override suspend fun currentUserSession(): UserSessionEntity? = withContext(Dispatchers.IO) {
            val userSessionProto = dataStore.data.first()
            // Map the proto back to UserSessionEntity
            return@withContext userSessionProto.toEntity(mapper)
        }

        override fun currentUserSessionFlow(): Flow<UserSessionEntity?> {
            // DataStore.data emits the current value and then each update, and flowOn runs the
            // mapping on IO.
            return dataStore.data.map {
                it.toEntity(mapper)
            }.flowOn(Dispatchers.IO)
        }

        override suspend fun setUserSession(userSession: UserSessionEntity) {
            withContext(Dispatchers.IO) {
                dataStore.updateData { userSessionProto ->
                    // Convert the UserSessionEntity to its proto form using the mapper
                    val userSession = userSession.toProto(mapper)!!
                    // Fields not set here keep their previously stored values.
                    userSessionProto.toBuilder()
                        .setToken(userSession.token)
                        .setRefreshToken(userSession.refreshToken)
                        .setExpirationDate(userSession.expirationDate)
                        .setRole(userSession.role)
                        .build()
                }
            }
        }
    }
