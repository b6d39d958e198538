package app.model

/** The e-mail verification answer (app.emailverify.EmailVerifyResult). */
typealias EmailVerifyResult = app.emailverify.EmailVerifyResult
