/*
 * Checks that each domain error case carries the text ErrorMessages gives it, that content-filter
 * errors keep the words they flagged, and that the auth parameter classes leave secrets out of
 * their printed form. The tests touch only the exception objects, ErrorMessages and two parameter
 * classes. No repository, store or server is involved, so the tests share no state and can run in
 * any order.
 */
package com.mimeza.fromm.domain

import com.mimeza.fromm.domain.fan.exceptions.AppException
import com.mimeza.fromm.domain.fan.exceptions.ArtiException
import com.mimeza.fromm.domain.fan.exceptions.AuthException
import com.mimeza.fromm.domain.fan.exceptions.ChatException
import com.mimeza.fromm.domain.fan.exceptions.CommonException
import com.mimeza.fromm.domain.fan.exceptions.SubscriptionException
import com.mimeza.fromm.domain.fan.exceptions.UserException
import com.mimeza.fromm.domain.fan.usecases.auth.SessionCredentials
import com.mimeza.fromm.domain.fan.usecases.auth.SignUpParam
import messages.ErrorMessages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The messages the domain's error cases carry, and the secrets the auth params keep out of logs. */
class DomainExceptionsTest {

    @Test
    fun casesWithTheirOwnTextCarryItAndTheRestFallBackToTheGenericText() {
        // Cases with their own text. UserException.ActivePurchasesExist is pinned to the
        // subscription-failure text, not to a user-specific one.
        assertEquals(ErrorMessages.notEnoughSlot, ArtiException.NotEnoughSlot.message)
        assertEquals(ErrorMessages.artiNotFound, ArtiException.ArtiNotFound.message)
        assertEquals(ErrorMessages.notBestFriend, ArtiException.NotBestFriend.message)
        assertEquals(ErrorMessages.chatNotFound, ChatException.NotFound.message)
        assertEquals(ErrorMessages.purchaseAccountMismatch, SubscriptionException.PurchaseAccountMisMatch.message)
        assertEquals(ErrorMessages.subscriptionFailure, UserException.ActivePurchasesExist.message)

        // Cases without their own text fall back to unexpectedError. UserCancelled is compared
        // with ErrorMessages.default() instead, so this test does not say whether the two are
        // equal.
        assertEquals(ErrorMessages.unexpectedError, ArtiException.AlreadyFavorite.message)
        assertEquals(ErrorMessages.unexpectedError, AuthException.InvalidCredentials.message)
        assertEquals(ErrorMessages.unexpectedError, ChatException.MessageTooLong.message)
        assertEquals(ErrorMessages.default(), SubscriptionException.UserCancelled.message)
        // Only a difference from unexpectedError is required here; the exact text of
        // AuthorizationFailed is left free.
        assertNotEquals(ErrorMessages.unexpectedError, AppException.AuthorizationFailed.message)
    }

    @Test
    fun forbiddenContentKeepsTheWordsAndEveryCaseIsAnAppException() {
        // The chat case holds a flat list of words, while the common case keys its words by the
        // name of the field that held them.
        val chat = ChatException.ForbiddenContent(listOf("a", "b"))
        val common = CommonException.ForbiddenContent(mapOf("nickname" to listOf("c")))
        assertEquals(listOf("a", "b"), chat.words)
        assertEquals(listOf("c"), common.words["nickname"])
        // The list is typed as Throwable so that the `is AppException` check is made on each value
        // at run time rather than being known from the declared type.
        val all: List<Throwable> = listOf(chat, common, AuthException.VerifiedTimeout, SubscriptionException.VerifyFailed)
        assertTrue(all.all { it is AppException })
    }

    @Test
    fun anErrorCodeStaysInTheTextForIt() {
        // forCode puts the code after the unexpected-error text: 9999 gives text that starts with
        // unexpectedError and contains "9999".
        assertTrue(ErrorMessages.forCode(9999).contains("9999"))
        assertTrue(ErrorMessages.forCode(9999).startsWith(ErrorMessages.unexpectedError))
    }

    @Test
    fun authParamsHideThePasswordKeyAndTokenWhenPrinted() {
        // The second and third arguments are the password and the key. The printed form must keep
        // the email and the marketing flag but neither of those two.
        val param = SignUpParam("fan@example.com", "s3cret-pass", "key-123", isMarketingAgree = true)
        val text = param.toString()
        assertTrue(text.contains("fan@example.com"))
        assertTrue(text.contains("isMarketingAgree=true"))
        assertFalse(text.contains("s3cret-pass"))
        assertFalse(text.contains("key-123"))

        // The same holds for a session: the user id is printed and the token is not.
        val session = SessionCredentials("user-1", "token-abc").toString()
        assertTrue(session.contains("user-1"))
        assertFalse(session.contains("token-abc"))
    }
}
