/*
 * Defines the fixed set of backend environments, each pairing a display name with an API path, a
 * socket path and a deep-link path.
 */
package work.connect.w.feature.common.environment.data.model

import app.environment.EnvironmentPath

enum class EnvironmentModel(val envName: String, val path: EnvironmentPath, val socketPath: EnvironmentPath, val deepLinkPath: EnvironmentPath) {
    /**
     * PROD supplies every fallback path in SelectedEnvironmentPreferences when a store returns
     * null, and declaration order sets the list order.
     */
    PROD("Prod", EnvironmentPath("backend.service.example/api/v1"), EnvironmentPath("backend.service.example/"), EnvironmentPath("service.example")),
    PREPROD("Preprod", EnvironmentPath("backend-preprod.service.vendor.example/api/v1"), EnvironmentPath("backend-preprod.service.vendor.example/"), EnvironmentPath("frontend-preprod.service.vendor.example")),
    DEV("Develop", EnvironmentPath("backend-dev.service.vendor.example/api/v1"), EnvironmentPath("backend-dev.service.vendor.example/"), EnvironmentPath("frontend-dev.service.vendor.example"))

}
