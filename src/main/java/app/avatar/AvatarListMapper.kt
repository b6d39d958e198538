package app.avatar

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import app.result2.Mapper
import avatar.Avatar
import work.connect.w.core.base.data.ImageVO

/**
 * Turns the avatar image addresses into the rows the avatar selector draws, AVATARS_PER_ROW to a
 * row (the last row may be shorter); every avatar starts unselected.
 */
class AvatarListMapper : Mapper<List<String>, SnapshotStateList<SnapshotStateList<Avatar>>> {
    /**
     * Seven addresses give rows of 3, 3 and 1, and an empty list gives no rows. Both levels are
     * snapshot lists, so Compose sees changes to them.
     */
    override fun map(from: List<String>): SnapshotStateList<SnapshotStateList<Avatar>> =
        from.chunked(AVATARS_PER_ROW) { row ->
            row.map { url -> Avatar(image = ImageVO.Url(url)) }.toMutableStateList()
        }.toMutableStateList()

    private companion object {
        const val AVATARS_PER_ROW = 3
    }
}
