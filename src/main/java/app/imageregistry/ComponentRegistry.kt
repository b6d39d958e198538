/*
 * Groups image pipeline components: loaders, decoder factories, and Coil mappers, keyers and
 * fetcher factories, each paired with the data class it handles.
 */
package app.imageregistry

import data.source.DataLoader
import coil.decode.Decoder
import coil.fetch.Fetcher
import coil.key.Keyer
import coil.map.Mapper

import kotlin.Pair

/**
 * The primary constructor is private, so code outside this class can only create the empty
 * registry through the no-argument constructor.
 */
class ComponentRegistry private constructor(
    val interceptors: List<DataLoader>,
    val mappers: List<Pair<Mapper<out Any, out Any>, Class<out Any>>>,
    val keyers: List<Pair<Keyer<out Any>, Class<out Any>>>,
    val fetchers: List<Pair<Fetcher.Factory<out Any>, Class<out Any>>>,
    val decoders: List<Decoder.Factory>
) {
    // Creates a registry without any components.
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
}
