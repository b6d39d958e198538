/*
 * Groups a list of DorvoVikEntity items into one section.
 */
package dorvovik

data class DorvoVikSectionEntity(
    val items: List<DorvoVikEntity>
)
