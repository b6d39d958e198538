/*
 * Abstract UserMapper subclass that adds no members. It takes seven collaborators and passes them
 * to UserMapper by position in the same order. Each argument's position, not its parameter name,
 * decides which UserMapper slot receives it, so reordering these parameters changes behaviour.
 */
package app.userinfo

import app.validation5.StringValidator
import app.text.StringSource
import app.user.mapping.UserMapper
import app.validation4.RegexStringValidator
import app.marker.StringSupplier
import gender.GenderEntityMapper
import app.validation8.PasswordValidator

internal abstract class UserInfoMapper(
    genderMapper: GenderEntityMapper,
    nameFormatter: phone.StringValidator,
    phoneValidator: StringValidator,
    emailValidator: StringSource,
    birthdateValidator: StringSupplier,
    surnameValidator: RegexStringValidator,
    cityValidator: PasswordValidator,
) : UserMapper(
    genderMapper,
    nameFormatter,
    phoneValidator,
    emailValidator,
    birthdateValidator,
    surnameValidator,
    cityValidator,
)
