package app.request

/** The options an image data mapper gets (Coil's Options: context, size, ...). */
typealias RequestOptions = coil.request.Options
