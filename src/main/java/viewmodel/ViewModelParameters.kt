package viewmodel

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** What a scope view model factory resolves: the view model's class, its qualifier and its parameters. */
class ViewModelParameters(
    val clazz: KClass<*>,
    val qualifier: Qualifier? = null,
    val parameters: ParametersDefinition? = null,
)
