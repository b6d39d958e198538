package gender

/** Gender as the UI shows it <-> gender entity. */
typealias GenderItemMapper = app.gender.mapper.GenderItemMapper
