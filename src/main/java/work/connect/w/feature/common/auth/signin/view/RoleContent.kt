/*
 * Adapts a plain composable into one that takes a RoleModel, ignores the role and always draws the
 * same content.
 */
package work.connect.w.feature.common.auth.signin.view

import androidx.compose.runtime.Composable
import role.RoleModel

public fun roleContent(content: @Composable() () -> Unit) : @Composable() ((RoleModel)) -> Unit = { r : RoleModel -> 
    content()
}
