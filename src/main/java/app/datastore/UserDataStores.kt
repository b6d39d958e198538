/*
 * Declares three DataStore delegates on Context: user.pb uses the session proto serializer and
 * user_data.pb the user data serializer, both under import aliases, and a Preferences store is
 * named wconnect_preferences.
 */
package app.datastore

import android.content.Context
import androidx.datastore.dataStore
import androidx.datastore.preferences.preferencesDataStore
import io.ProtoDataSerializer as UserDataSerializer
import io.SecondProtoDataSerializer as UserSessionSerializer

val Context.currentUserSessionDataStore by dataStore(
    "user.pb",
    UserSessionSerializer,
)

val Context.currentUserDataDataStore by dataStore(
    "user_data.pb",
    UserDataSerializer,
)

val Context.preferencesDataStore by preferencesDataStore(
    "wconnect_preferences",
)
