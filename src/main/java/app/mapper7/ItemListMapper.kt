/*
 * Specializes Mapper to turn lists of titled items into a list of item labels.
 */
package app.mapper7

import app.result2.Mapper
import app.selection.ItemLabel
import app.translation.TitledItem

interface ItemListMapper<From: TitledItem, To: ItemLabel, ResultList: List<To>>: Mapper<List<From>, ResultList>
