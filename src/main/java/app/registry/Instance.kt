package app.registry

/** A Koin module of the app (what the feature lists hand to startKoin). */
typealias Instance = org.koin.core.module.Module
