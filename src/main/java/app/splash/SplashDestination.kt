package app.splash

/**
 * Represents the possible destinations for the splash screen flow.
 */
sealed class SplashDestination {
    /**
     * Singleton objects, so a when over all three needs no else branch.
     */
    object Ready : SplashDestination()
    
    object Failed : SplashDestination()
    
    object Pending : SplashDestination()
}
