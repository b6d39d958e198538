/*
 * Fetches a UserAvatarEntity remotely and returns it wrapped in a Result2.
 */
package app.remote3

import app.result2.Result2
import avatar3.UserAvatarEntity

interface RemoteResultSource {
    suspend fun fetchResult(): Result2<UserAvatarEntity>
}
