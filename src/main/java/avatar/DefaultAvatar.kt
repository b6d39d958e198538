/*
 * Holds female and male avatars as nested Compose snapshot lists, so Compose can observe changes
 * to them.
 */
package avatar

import androidx.compose.runtime.snapshots.SnapshotStateList

data class DefaultAvatar(
    val female: SnapshotStateList<SnapshotStateList<Avatar>>,
    val male: SnapshotStateList<SnapshotStateList<Avatar>>,
)
