package data

/** The image request a DataLoader loads (Coil's ImageRequest). */
typealias DataRequest = coil.request.ImageRequest
