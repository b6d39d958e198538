package app.auth.oauth

import app.chat.user.ChatUserMapper
import app.text.StringSource
import app.validation4.RegexStringValidator
import app.validation5.StringValidator
import app.validation8.PasswordValidator
import vl.EmailValidator
import vm.GenderEntityMapper
import app.validation5.NameValidator

/**
 * Declares no members. Every validator, mapper and string source is handed by name to
 * ChatUserMapper.
 */
abstract class BaseUserRepository(
    genderEntityMapper: GenderEntityMapper,
    phoneValidator: StringValidator,
    nameValidator: NameValidator,
    stringSource: StringSource,
    emailValidator: EmailValidator,
    regexStringValidator: RegexStringValidator,
    passwordValidator: PasswordValidator,
    // Variant selector; every variant is constructed the same way.
    kind: Int,
) : ChatUserMapper(
    genderEntityMapper = genderEntityMapper,
    phoneValidator = phoneValidator,
    nameValidator = nameValidator,
    stringSource = stringSource,
    emailValidator = emailValidator,
    regexStringValidator = regexStringValidator,
    passwordValidator = passwordValidator
)
