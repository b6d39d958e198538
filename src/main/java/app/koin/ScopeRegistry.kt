package app.koin

import org.koin.core.Koin
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the root scope and every scope created for one Koin instance; the root is registered in
 * init, so lookups never start empty.
 */
internal class ScopeRegistry(val koin: Koin) {

    companion object {
        val rootQualifier: StringQualifier = StringQualifier("_")
    }

    // Qualifiers of the scopes registered for the instance
    val scopeIds = HashSet<Qualifier>()

    // All scopes of the `Koin` instance, keyed by scope id
    val scopes: Map<String, Scope> = ConcurrentHashMap<String, Scope>()

    // Root scope
    val rootScope = Scope(rootQualifier, "_", true, _koin = koin)

    /**
     * The root scope must be added to both the qualifier set and the id map before any child scope
     * can refer to it.
     */
    init {
        scopeIds += rootScope.scopeQualifier
        (scopes as ConcurrentHashMap<String, Scope>)[rootScope.id] = rootScope
    }

}
