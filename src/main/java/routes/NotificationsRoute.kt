package routes

import app.navigation2.FeatureNavHost

/**
 * The guest's notifications destination (not a bottom tab).
 */
object NotificationsRoute : FeatureNavHost() {
    /**
     * Navigation matches this exact string, so renaming it changes the destination's route.
     */
    override val route: String = "GuestNotifications"
}
