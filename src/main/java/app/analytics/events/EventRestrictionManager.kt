/*
 * Keeps restriction rules parsed from the fetched app settings and answers which restricted value
 * applies to a given event name and parameter key. loadRestrictiveRules fills the shared rules
 * list and processEventNames set, while findRestrictedValue only reads rules, so it returns null
 * until a load has added some. Both methods return early when CrashShield marks the object as
 * crashing, swallow ordinary exceptions and hand any other throwable to CrashShield.
 */
package app.analytics.events

import com.facebook.internal.FetchedAppSettingsManager
import crashshield.CrashShield
import json.JsonRecord
import sdk.SdkInfo
import util.JsonUtility
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

object EventRestrictionManager {
    private var isRulesLoaded = false
    private val rules: MutableList<RestrictiveRule?> = ArrayList()
    private val processEventNames: MutableSet<String?> = CopyOnWriteArraySet()

    fun findRestrictedValue(originalEventName: String?, paramKey: String?): String? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        try {
            // Iterates over a copy so that a load clearing and refilling rules does not change the
            // list mid-loop; the first rule with this event name that holds this key wins.
            for (rule in ArrayList(rules)) {
                if (rule == null || rule.eventName != originalEventName) {
                    continue
                }
                for (filteredParamKey in rule.paramMap.keys) {
                    if (paramKey == filteredParamKey) {
                        // Example: settings {"purchase":{"restrictive_param":{"email":"1"}}} give
                        // "1" for ("purchase", "email") and null for any other pair.
                        return rule.paramMap[filteredParamKey]
                    }
                }
            }
        } catch (e: Exception) {
            // no op
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
        return null
    }

    fun loadRestrictiveRules() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }
        try {
            val settings =
                FetchedAppSettingsManager.f(SdkInfo.getApplicationId(), false)
                    ?: return
            val restrictiveParams = settings.restrictiveParams
            if (restrictiveParams.isNullOrEmpty()) {
                return
            }
            val json = JsonRecord(restrictiveParams)
            // Clearing here makes each successful parse replace the old rules instead of appending
            // to them.
            rules.clear()
            processEventNames.clear()
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val restrictedEvent = json.getObject(key)
                val restrictiveParam = restrictedEvent.optObject("restrictive_param")
                val rule = RestrictiveRule(key, HashMap())
                // An event without restrictive_param gets no rule, yet it can still be added to
                // processEventNames below.
                if (restrictiveParam != null) {
                    rule.paramMap = JsonUtility.toStringMap(restrictiveParam)
                    rules.add(rule)
                }
                if (restrictedEvent.fields.containsKey("process_event_name")) {
                    processEventNames.add(rule.eventName)
                }
            }
        } catch (e: Exception) {
            // no op
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
        }
    }

    private class RestrictiveRule(var eventName: String, var paramMap: Map<String, String>)
}
