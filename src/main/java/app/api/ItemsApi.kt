package app.api

/** Maps a category as the server sends it to a titled item (the category list mapper). */
typealias ItemsApi = titled.TitledItemMapper
