package request

/** The image request options the cache-key factories read (Coil's Options: context, size, ...). */
typealias Options = coil.request.Options
