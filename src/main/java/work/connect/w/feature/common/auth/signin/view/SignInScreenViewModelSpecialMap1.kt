/*
 * Emits true only for ValidState; every other username validation state maps to false.
 */
package work.connect.w.feature.common.auth.signin.view

import form.field.ValidationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<ValidationState>.isUserNameValid(): Flow<Boolean> =
    map { it is ValidationState.ValidState }
