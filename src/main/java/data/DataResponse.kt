package data

/** What loading an image request gives: success or error (Coil's ImageResult). */
typealias DataResponse = coil.request.ImageResult
