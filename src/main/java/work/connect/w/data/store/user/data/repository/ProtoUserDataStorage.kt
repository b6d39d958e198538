/*
 * Keeps one user profile in a proto-typed DataStore and converts it to and from UserDataEntity
 * with the mapper. setUserData maps the entity to proto and copies each field onto the stored
 * message. currentUserData reads the latest snapshot and maps it back, and clearUserData resets
 * the message. Each write goes through updateData, so it is a transactional read-modify-write of
 * the single stored message.
 */
package work.connect.w.data.store.user.data.repository

import androidx.datastore.core.DataStore
import common.toEntity
import conversion.toProto
import app.entity.UserDataEntity
import kotlinx.coroutines.flow.first
import app.mapper6.UserProfileMapper as UserDataMapper
import proto.UserProfile
import work.connect.w.data.store.user.gender
import work.connect.w.data.store.user.role
import work.connect.w.data.store.user.isStripeOnboardingIsFinished
import work.connect.w.data.store.user.isIyzicoOnboardingIsFinished
import work.connect.w.data.store.user.setGender
import work.connect.w.data.store.user.setRole
import storage.UserDataStorage

internal class ProtoUserDataStorage(
        private val dataStore: DataStore<UserProfile>,
        private val mapper: UserDataMapper
    ) : UserDataStorage {
        override suspend fun setUserData(userData: UserDataEntity) {
            // The lambda receives the currently stored message, and building from it keeps any
            // proto fields that are not set below.
            dataStore.updateData { userDataProto ->
                // Convert the entity to its proto form using the mapper
                val userDataModel = userData.toProto(mapper)!!
                userDataProto.toBuilder()
                    .setId(userDataModel.id)
                    .setFirstName(userDataModel.firstName)
                    .setLastName(userDataModel.lastName)
                    .setCity(userDataModel.city)
                    .setPhone(userDataModel.phone)
                    .setEmail(userDataModel.email)
                    .setAvatarUrl(userDataModel.avatarUrl)
                    .setRole(userDataModel.role)
                    .setGender(userDataModel.gender)
                    .setBirthday(userDataModel.birthday)
                    .setStripeOnboardingIsFinished(userDataModel.isStripeOnboardingIsFinished)
                    .setIyzicoOnboardingIsFinished(userDataModel.isIyzicoOnboardingIsFinished)
                    .setIsoCode(userDataModel.isoCode)
                    .setDialCode(userDataModel.dialCode)
                    .build()
            }
        }

        override suspend fun currentUserData(): UserDataEntity {
            // first() suspends until DataStore has loaded the stored value, then takes that single
            // snapshot and stops collecting.
            return dataStore.data.first().toEntity(mapper)
        }

        override suspend fun clearUserData() {
            // clear() resets every field to its proto default, so a later currentUserData maps an
            // empty message rather than getting null.
            dataStore.updateData { it.toBuilder().clear().build() }
        }
    }
