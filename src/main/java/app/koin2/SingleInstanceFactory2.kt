/*
 * Instance factory whose get calls create on every call and keeps nothing itself; dispose invokes
 * Callbacks.onDispose with null when it is set, and onClose does nothing.
 */
package app.koin2

import app.paging3.ParamsHolder
import callbacks.Callbacks
import org.koin.core.definition.BeanDefinition
import org.koin.core.scope.Scope

class SingleInstanceFactory2<T : Any>(beanDefinition: BeanDefinition<T>) :
    InstanceFactory<T>(beanDefinition) {

    override fun get(params: ParamsHolder): T = create(params)

    override fun onClose() {
    }

    override fun dispose(scope: Scope) {
        Callbacks.onDispose?.invoke(null)
    }
}
