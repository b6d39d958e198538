/*
 * Gives every Context a DataStore kept in feature_configuration.pb and encoded by ProtoSerializer.
 */
package app.featureconfig

import android.content.Context
import androidx.datastore.dataStore
import app.datastore2.ProtoSerializer

val Context.featureConfigurationDataStore by dataStore("feature_configuration.pb", ProtoSerializer())
