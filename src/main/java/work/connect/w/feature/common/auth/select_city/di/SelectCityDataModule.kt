/*
 * Registers Koin factory bindings for city and district list data: two repositories built on the
 * HTTP client from NetworkStatusProvider, list sources, and title, item and list mappers. Each
 * binding is a factory, so every lookup builds a new instance.
 */
package work.connect.w.feature.common.auth.select_city.di

import app.feed.CityRepository
import app.feed.SearchSource
import app.http.NetworkStatusProvider
import app.mapper2.ItemMapper
import app.mapper.CityListMapper
import app.mapper.CityMapper
import app.mapper.DistrictListMapper
import app.mapper.DistrictMapper
import org.koin.core.module.Module
import org.koin.dsl.module
import source.CityListSource
import app.source.impl.CityListSourceImpl
import source.DistrictListSource
import app.source.impl.DistrictListSourceImpl
import mapper.title.TitleListMapper
import mapper.title.TitleMapper
import mapper.title.TranslatableTitleListMapper
import mapper.title.TranslatableTitleMapper
import app.translation.map.TranslatableTitleDtoMapper
import app.translation.map.TranslatableTitleEntityMapper
import work.connect.w.common.city_list.data.repository.DefaultCityListRepository
import work.connect.w.common.city_list.data.repository.DefaultDistrictListRepository

val selectCityDataModule: Module = module {

    // Typed binding: this repository resolves only as CityRepository, reading httpClient from
    // NetworkStatusProvider at each creation.
    factory<CityRepository> { DefaultCityListRepository(get<NetworkStatusProvider>().httpClient, get()) }
    factory<CityListSource> { CityListSourceImpl(get()) }
    // Untyped factories register under their concrete class, so consumers must request the exact
    // mapper type.
    factory { CityListMapper(get()) }
    factory { CityMapper(get()) }
    factory { TranslatableTitleMapper(get()) }
    factory { ItemMapper() }
    factory { TranslatableTitleEntityMapper() }
    factory { TranslatableTitleDtoMapper() }
    factory { TranslatableTitleListMapper(get()) }

    // Registered under SearchSource, so requesting DefaultDistrictListRepository by its own class
    // finds no definition.
    factory<SearchSource> { DefaultDistrictListRepository(get<NetworkStatusProvider>().httpClient, get()) }
    factory<DistrictListSource> { DistrictListSourceImpl(get()) }
    factory { DistrictMapper(get()) }
    factory { DistrictListMapper(get()) }
    factory { TitleListMapper(get()) }
    factory { TitleMapper(get()) }
}
