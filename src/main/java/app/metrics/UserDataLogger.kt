/*
 * Logs events only while automatic logging is enabled, and keeps a per-key history of hashed user
 * data values. Each stored value is trimmed, normalized and hashed, then merged into
 * `UserDataStore.internalUserData`. The whole map is serialized and passed to the SDK executor for
 * storage. `CrashShield` is checked first, and any throwable is passed to it instead of escaping.
 */
package app.metrics

import android.content.Context
import android.os.Bundle

import crash.CrashShield
import sdk.SdkSettings
import util.DataUtils

import kotlin.text.Regex

/** Logs events through an [EventLoggerImpl] and stores hashed user data. */
class UserDataLogger(@JvmField val logger: EventLoggerImpl) {

    /**
     * The two nulls are passed straight to `EventLoggerImpl`.
     */
    constructor(context: Context) : this(EventLoggerImpl(context, null, null))

    fun logEvent(eventName: String?, parameters: Bundle?) {
        // When auto logging is off, the event is dropped without any notice to the caller.
        if (SdkSettings.isAutoLogEnabled()) {
            logger.logEvent(eventName, null, parameters)
        }
    }

    companion object {
        @JvmStatic
        fun storeUserData(userData: Map<String, String>?) {
            if (CrashShield.isCrashing(UserDataStore::class.java)) {
                return
            }
            try {
                // The store is initialized lazily before its map is first read.
                if (!UserDataStore.initialized.get()) {
                    UserDataStore.initStore()
                }
                for ((key, value) in userData!!) {
                    // Trimming removes all characters up to and including space, so control
                    // characters at either end are stripped too.
                    val hashedValue = DataUtils.hashValue(UserDataStore.normalizeData(key, value.trim { it <= ' ' }))
                    val storedData = UserDataStore.internalUserData
                    if (storedData.containsKey(key)) {
                        val oldHashedValues = storedData[key]
                        // Stored values are joined with ",".
                        val previousValues: Array<String> = oldHashedValues?.let {
                            Regex(",").split(it, 0).toTypedArray()
                        } ?: emptyArray()
                        // A hash that is already stored under the key ends the call without
                        // storing anything more.
                        val hashedValuesSet = linkedSetOf(*previousValues)
                        if (hashedValuesSet.contains(hashedValue)) {
                            return
                        }
                        val valueBuilder = StringBuilder()
                        // An empty array only occurs when the stored value is null, because
                        // splitting a non-null string yields at least one element.
                        if (previousValues.isEmpty()) {
                            valueBuilder.append(hashedValue)
                        } else if (previousValues.size >= 5) {
                            // Keep at most five values: the oldest one is dropped.
                            for (i in 1..4) {
                                // For example, stored "a,b,c,d,e" plus new value f becomes
                                // "b,c,d,e,f". Only entries 1 to 4 are kept, so any entries beyond
                                // five are dropped as well.
                                valueBuilder.append(previousValues[i])
                                valueBuilder.append(",")
                            }
                            valueBuilder.append(hashedValue)
                            hashedValuesSet.remove(previousValues[0])
                        } else {
                            // For example, stored "a,b" plus c becomes "a,b,c".
                            valueBuilder.append(oldHashedValues)
                            valueBuilder.append(",")
                            valueBuilder.append(hashedValue)
                        }
                        UserDataStore.internalUserData[key] = valueBuilder.toString()
                    } else {
                        storedData[key] = hashedValue
                    }
                }
                // The map is serialized to a string on the calling thread, before the store task
                // is queued.
                val savedData = DataUtils.serializeMap(UserDataStore.internalUserData)
                if (CrashShield.isCrashing(UserDataStore)) {
                    return
                }
                try {
                    SdkSettings.getExecutor().execute(
                        StoreValueTask("com.facebook.appevents.UserDataStore.internalUserData", savedData, 0)
                    )
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, UserDataStore)
                }
            } catch (e: Throwable) {
                // A null `userData` map fails at the `!!` above and also ends up here.
                CrashShield.handleThrowable(e, UserDataStore::class.java)
            }
        }
    }
}
