/*
 * Emits true only for ValidState; any other OTP validation state becomes false.
 */
package work.connect.w.feature.common.auth.signin.view

import form.field.ValidationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<ValidationState>.isOtpValid(): Flow<Boolean> =
    map { it is ValidationState.ValidState }
