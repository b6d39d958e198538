package app.model

/** The e-mail verification request (app.emailverify.ChatViewData). */
typealias ChatViewData = app.emailverify.ChatViewData
