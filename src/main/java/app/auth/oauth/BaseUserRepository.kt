package app.auth.oauth

import app.chat.user.ChatUserMapper
import app.text.StringSource
import app.validation4.RegexStringValidator
import app.validation5.StringValidator
import app.marker.StringSupplier
import app.validation8.PasswordValidator
import gender.GenderEntityMapper

/**
 * Declares no members. Every validator, mapper and string source is handed in order to
 * ChatUserMapper.
 */
abstract class BaseUserRepository(
    genderEntityMapper: GenderEntityMapper,
    phoneValidator: phone.StringValidator,
    nameValidator: StringValidator,
    stringSource: StringSource,
    emailValidator: StringSupplier,
    regexStringValidator: RegexStringValidator,
    passwordValidator: PasswordValidator,
    // Variant selector; every variant is constructed the same way.
    kind: Int,
) : ChatUserMapper(
    genderEntityMapper,
    phoneValidator,
    nameValidator,
    stringSource,
    emailValidator,
    regexStringValidator,
    passwordValidator
)
