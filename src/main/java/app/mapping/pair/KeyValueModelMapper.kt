/*
 * Maps an age range to a key-value pair and back, with from stored as key and to as value, so the
 * two directions are inverses.
 */
package app.mapping.pair

import app.age.AgeRange
import app.result2.Converter
import app.result2.Mapper
import model.KeyValueModel

class KeyValueModelMapper : Mapper<AgeRange, KeyValueModel>,Converter<KeyValueModel,AgeRange> {
  override fun map(item: AgeRange): KeyValueModel {
      return KeyValueModel(
          key = item.from,
          value = item.to
        )
  }

    override fun convert(item: KeyValueModel): AgeRange = AgeRange(from = item.key , to = item.value)
}
