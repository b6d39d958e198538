/*
 * Requests a set of runtime permissions and reports a grant flag for each one.
 * getSynchronousResult is meant to be checked first, so a launch is needed only while some
 * permission is still missing. The launched Intent carries the names under a permissions extra,
 * and parseResult reads that same extra back together with the grant results.
 */
package activityresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import permissions.PermissionCheck

@Suppress("PrimitiveInCollection")
class RequestMultiplePermissionsContract :
    ActivityResultContract<Array<String>, Map<String, @JvmSuppressWildcards Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createRequestPermissionsIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>,
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request resolves immediately with an empty map.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val allGranted = input.all {
            PermissionCheck.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            val grantedPermissions = input.associateBy({ it }, { true })
            return SynchronousResult(grantedPermissions)
        }
        // Null means at least one permission is not yet granted, so the request has to be
        // launched.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        if (
            resultCode == Activity.RESULT_OK &&
            intent != null
        ) {
            val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
            val grantedResults =
                intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

            if (grantedResults != null && permissions != null) {
                val statuses = grantedResults.map { it == PackageManager.PERMISSION_GRANTED }
                // zip stops at the shorter array, so names without a matching grant result are
                // dropped.
                return permissions.zip(statuses).toMap()
            }
        }

        // A cancelled result, or one missing either extra, reports no permissions at all.
        return emptyMap()
    }

    companion object {

        @JvmStatic
        fun createRequestPermissionsIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }
}
