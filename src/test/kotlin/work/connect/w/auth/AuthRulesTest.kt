/*
 * Three groups of plain JVM tests, with no activity or UI, check what sign-in depends on.
 * PasswordValidator is called with strings that each break one rule. ObjectUtils.toFailureCause
 * maps HTTP codes to MessageState statuses. SignInCombinedRepository is built around a fixed
 * remote answer and an in-memory storage, so what it stored can be read back after a call that
 * succeeds and one that throws.
 */
package work.connect.w.auth

import app.entity.UserSessionEntity
import app.role2.UserRoleMapper
import app.session2.UserSessionRemoteMapper
import app.session2.UserSessionRemoteModel
import app.validation8.PasswordValidator
import auth.repository.SignInRepository
import auth.signin.SignInEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import result.state.MessageState
import result.state.StatusCode
import session.UserSessionStorage
import status.StatusCodeModel
import util.ObjectUtils
import work.connect.w.common_enum.data.role.UserRoleModel
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import work.connect.w.feature.common.auth.data.repository.sign.`in`.SignInCombinedRepository
import work.connect.w.feature.network.data.HttpErrorModel

/** The rules sign-in rests on: the password rule, how backend errors are shown, and how a session answer is stored. */
class AuthRulesTest {

    @Test
    fun passwordsNeedEightCharactersALowercaseLetterAndADigit() {
        val validator = PasswordValidator()
        // Uppercase is allowed but not required: the capitalized and all-lowercase forms both
        // pass.
        assertTrue(validator.isValid("Secret123"))
        assertTrue(validator.isValid("secret123"))
        assertFalse(validator.isValid("Secr123"))      // seven characters
        assertFalse(validator.isValid("SECRET123"))    // no lowercase letter
        assertFalse(validator.isValid("Secretpass"))   // no digit
    }

    @Test
    fun backendErrorsKeepTheirMessageAndGetTheStatusTheirCodeStandsFor() {
        // Each code gets the same message, and the cast makes any other MessageState subtype fail
        // the test with a ClassCastException.
        fun shown(code: Int) = ObjectUtils.toFailureCause(HttpErrorModel("Wrong password", StatusCodeModel(code, ""))) as MessageState.MessageWithStatus
        assertEquals("Wrong password", shown(400).message)
        assertTrue(shown(400).status is StatusCode.ErrorCodeThree)   // a dialog with the message
        assertTrue(shown(403).status is StatusCode.ErrorCodeOne)     // forbidden (a banned user)
        assertTrue(shown(404).status is StatusCode.ErrorCodeTwo)
        assertTrue(shown(410).status is StatusCode.ErrorCodeFour)    // a deleted account: the restore dialog
        assertTrue(shown(503).status is StatusCode.ErrorCodeFive)
        // An exception that is not an HttpErrorModel still yields its own message.
        assertEquals("offline", ObjectUtils.toFailureCause(Exception("offline")).message)
    }

    @Test
    fun aSignInAnswerIsStoredAndOnlyAKnownRoleCountsAsSignedIn() = runBlocking {
        // These are the app's real mappers, so the role translation from UserRoleModel to
        // UserRoleEntity is the one under test.
        val mapper = UserSessionRemoteMapper(UserRoleMapper())
        val storage = MemorySessionStorage()
        // Each call builds a new repository whose remote answer carries the given role, but all of
        // them write to the one storage, so a later sign-in replaces the earlier session.
        fun signingInAs(role: UserRoleModel?) = SignInCombinedRepository(object : SignInRepository {
            override suspend fun signIn(entity: SignInEntity) = mapper.map(UserSessionRemoteModel("t", "r", "2099-01-01", role))
        }, storage)
        val entity = SignInEntity("anna@example.com", null, "Secret123", "device", "fcm")

        assertEquals(UserRoleEntity.Specialist, signingInAs(UserRoleModel.Specialist).signIn(entity).role)
        // The session is stored field for field as the remote model gave it.
        assertEquals(UserSessionEntity("t", "r", "2099-01-01", UserRoleEntity.Specialist), storage.getSession())

        // A null role makes signIn throw; runCatching keeps the exception so its message can be
        // checked.
        val failure = runCatching { signingInAs(null).signIn(entity) }.exceptionOrNull()
        assertEquals("User role can't be recognized", failure?.message)
        assertEquals(UserRoleEntity.Guest, storage.getSession().role)   // stored as answered, before the check
    }

    /**
     * The session lives in a MutableStateFlow that starts as null, so the flow and the suspend
     * reads see every set and clear.
     */
    private class MemorySessionStorage : UserSessionStorage {
        private val session = MutableStateFlow<UserSessionEntity?>(null)
        override suspend fun clearUserSession() { session.value = null }
        override suspend fun currentUserSession() = session.value
        override fun currentUserSessionFlow() = session
        override suspend fun setUserSession(userSession: UserSessionEntity) { session.value = userSession }
    }
}
