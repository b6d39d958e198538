/*
 * One class plays many unrelated roles: each constructor stores a differently typed object in
 * value and sets kind, and each method casts value to the type it needs. Calling a method that
 * does not match the constructor used therefore fails with a cast error, and kind is read only by
 * toString. The auth path runs from respondWithCredential or signInWithProvider into
 * signInWithoutAccount, which hands a TokenRequest to the b_2 held in value. Both value and kind
 * are public and mutable, and WrapperClearer nulls value, after which every cast-based method
 * fails.
 */
package app.relocation

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import auth.AuthRequest
import auth.AuthResultCallback
import auth.Density
import auth.FailureCallback
import auth.Function2
import auth.RecordWriter
import auth.RequestCallback
import auth.SeparatorPattern
import auth.SignInCallback
import auth.SplitStrategy
import auth.TokenRequest

import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.d_2
import com.google.android.gms.internal.firebase_auth_api.e_2
import com.google.android.gms.internal.firebase_auth_api.i_2
import com.google.android.gms.internal.firebase_auth_api.j0_2
import com.google.android.gms.internal.firebase_auth_api.v0_2
import com.google.android.gms.internal.firebase_auth_api.zzsm
import com.google.android.gms.internal.firebase_auth_api.zzza
import com.google.firebase.auth.zze
import com.google.zxing.BarcodeFormat

import config.Settings

import text.TextFieldPadding
import text.Unit

import service.Scheduler
import service.ServiceHost
import service.ServiceLog
import service.ServiceProvider

import results.ResultHolder

import analytics.EventLogger
import barcode.Ean13Encoder
import callbacks.TokenLookupCallback
import checks.Checks
import concurrent.TaskScheduler
import encoding.FeatureNavigator
import events.EventReceiver
import logging.TaggedLogger
import matrix.BarcodeMatrix
import status.StatusErrors
import time.Clock

import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Field
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import connection.ComposerHelper

import android.support.v4.media.a_2
import android.support.v4.media.b_2

open class TypedWrapper : SplitStrategy, RecordWriter, ServiceProvider, EventReceiver, FeatureNavigator {

    // Selects which role this instance plays; each constructor sets its own kind.
    var kind = 0
    /**
     * Holds the role object for this instance, typed only by what the constructor stored.
     */
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Kinds 16, 1, 3, 15 and 12 get a fresh LinkedHashSet, a pooled Parcel, a ConcurrentHashMap, a
     * five-idle five-minute ComposerHelper and an Ean13Encoder respectively; any other kind leaves
     * value null.
     */
    constructor(i: Int, marker: a_2?) {
        this.kind = i
        when (i) {
            16 -> this.value = LinkedHashSet<Any>()
            1 -> this.value = Parcel.obtain()
            3 -> this.value = ConcurrentHashMap<Any, Any>()
            15 -> this.value = ComposerHelper(TaskScheduler.instance, 5, 5L, TimeUnit.MINUTES)
            12 -> this.value = Ean13Encoder(0)
        }
    }

    constructor(pool: ComposerHelper) {
        this.kind = 15
        this.value = pool
    }

    /**
     * Builds the pool on TaskScheduler.instance, so (5, 5L, MINUTES) gives the same setup as kind
     * 15 of the int constructor.
     */
    constructor(maxIdle: Int, keepAlive: Long, unit: TimeUnit) : this(ComposerHelper(TaskScheduler.instance, maxIdle, keepAlive, unit)) {
        this.kind = 15
    }

    constructor(codec: b_2) {
        this.kind = 8
        this.value = codec
    }

    /**
     * Rejects a null host here with NullPointerException("null reference"), so the failure
     * surfaces at construction rather than in start or stop.
     */
    constructor(host: ServiceHost?) {
        this.kind = 9
        Objects.requireNonNull(host, "null reference")
        this.value = host
    }

    constructor(text: String) {
        this.kind = 14
        this.value = text
    }

    /**
     * The capacity only presizes the list, so size2 still starts at 0.
     */
    constructor(capacity: Int) {
        this.kind = 13
        this.value = ArrayList<Any?>(capacity)
    }

    constructor(field: Field) {
        this.kind = 11
        this.value = field
    }

    override fun settings(): Settings = throw NullPointerException()

    override fun writeEncrypted(encrypted: j0_2) {
        throw NullPointerException()
    }

    override fun context(): Context = throw NullPointerException()

    override fun clock(): Clock = throw NullPointerException()

    override fun scheduler(): Scheduler = throw NullPointerException()

    override fun log(): ServiceLog = throw NullPointerException()

    /**
     * Requires an EventLogger in value and forwards the name and params unchanged under a fixed
     * origin string.
     */
    override fun onEvent(name: String, params: Bundle) {
        (value as EventLogger).logEvent("clx", name, params)
    }

    /**
     * Requires a SeparatorPattern in value; the matcher is created once over the whole sequence
     * and handed with the token to the returned Function2.
     */
    override fun iterator(token: i_2, sequence: CharSequence): Iterator<*> {
        val matcher = (value as SeparatorPattern).matcher(sequence)
        return Function2(token, sequence, matcher)
    }

    // UPC-A is encoded as EAN-13 with a leading zero.
    override fun encode(contents: String?, format: BarcodeFormat?, width: Int, height: Int, hints: Map<*, *>?): BarcodeMatrix =
        if (format == BarcodeFormat.UPC_A) {
            (value as Ean13Encoder).encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints)
        } else {
            // Every other format, null included, is rejected before the encoder is used.
            throw IllegalArgumentException("Can only encode UPC-A, but got " + format)
        }

    /**
     * Requires an OutputStream in value; the buffer is sized to the message length capped at 4096,
     * so a 10000-byte message gets 4096 and a 100-byte one gets 100. P1 runs only when K is
     * positive, and the finally block closes the stream even if encoding throws, so each stream
     * takes one message.
     */
    @Throws(IOException::class)
    override fun write(message: v0_2) {
        try {
            val stream = value as OutputStream
            val m = message.m()
            val logger = e_2.G
            val i = if (m > 4096) 4096 else m
            val output = d_2(stream, i)
            message.e(output)
            if (output.K > 0) {
                output.P1()
            }
        } finally {
            (value as OutputStream).close()
        }
    }

    fun addItem(item: Any?) {
        (value as ArrayList<Any?>).add(item)
    }

    /**
     * Null adds nothing and an empty array skips the capacity step; Collection is tested before
     * Iterable so collections take one bulk addAll, an Iterator is drained and left exhausted, and
     * any other type throws UnsupportedOperationException.
     */
    fun addAll2(items: Any?) {
        if (items != null) {
            if (items is Array<*>) {
                if (items.isNotEmpty()) {
                    val list = value as ArrayList<Any?>
                    list.ensureCapacity(list.size + items.size)
                    Collections.addAll(value as ArrayList<Any?>, *items)
                }
            } else if (items is Collection<*>) {
                (value as ArrayList<Any?>).addAll(items)
            } else if (items is Iterable<*>) {
                for (item in items) {
                    (value as ArrayList<Any?>).add(item)
                }
            } else {
                if (items !is Iterator<*>) {
                    throw UnsupportedOperationException(
                        "Don't know how to spread " + items.javaClass
                    )
                }
                val iterator = items as Iterator<*>
                while (iterator.hasNext()) {
                    (value as ArrayList<Any?>).add(iterator.next())
                }
            }
        }
    }

    fun writeByte2(byteValue: Byte) {
        (value as Parcel).writeByte(byteValue)
    }

    fun writeFloat2(floatValue: Float) {
        (value as Parcel).writeFloat(floatValue)
    }

    // Writes a type byte (0, 1 or 2) and, unless the type is 0, the float value.
    fun writeVarLong(packed: Long) {
        // The type byte is written before the float, so readers must read it first; for example
        // type 4294967296L writes byte 1 then the float, and type 0 writes byte 0 with no float.
        val type = TextFieldPadding.rawType(packed)
        val unspecified = Unit.isSame(type, 0L)
        var i = 0
        if (!unspecified) {
            if (Unit.isSame(type, 4294967296L)) {
                i = 1
            } else if (Unit.isSame(type, 8589934592L)) {
                i = 2
            }
        }
        writeByte2(i.toByte())
        if (!Unit.isSame(TextFieldPadding.rawType(packed), 0L)) {
            writeFloat2(TextFieldPadding.value(packed))
        }
    }

    fun writeLong2(longValue: Long) {
        (value as Parcel).writeLong(longValue)
    }

    fun size2(): Int = (value as ArrayList<*>).size

    /**
     * An empty token string fails checkNotEmpty before parsing. When Q reports true the parsed
     * token goes straight to onSuccess without calling the b_2 in value; otherwise a lookup on E
     * is sent and TokenLookupCallback delivers the result.
     */
    fun verifyToken(tokenJson: String?, callback: AuthResultCallback) {
        Checks.checkNotEmpty(tokenJson)
        val token = zzza.O(tokenJson)
        if (token.Q()) callback.onSuccess(token)
        else {
            val tokenValue = token.E
            val request = i_2(tokenValue)
            (value as b_2).k1(request, TokenLookupCallback(callback, 10))
        }
    }

    /**
     * Requires a ServiceHost in value, so only the ServiceHost constructor makes this usable.
     */
    fun start() {
        (value as ServiceHost).scheduler().start()
    }

    fun stop() {
        (value as ServiceHost).scheduler().stop()
    }

    /**
     * Only kind 14 returns its stored text; every other kind falls back to the default identity
     * string.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> value as String
            else -> super.toString()
        }
    }

    /**
     * Both arguments are null-checked before use, and this wrapper is passed into RequestCallback
     * along with the holder.
     */
    fun sendRequest(request: AuthRequest?, resultHolder: ResultHolder?) {
        Objects.requireNonNull(request, "null reference")
        Objects.requireNonNull(resultHolder, "null reference")
        (value as b_2).j1(request, RequestCallback(this, resultHolder, 0))
    }

    /**
     * Only token, callback and resultHolder are null-checked; providerId, rawUserInfo, isNewUser
     * and credential may be null and pass straight to SignInCallback, which receives the full
     * token while the request carries only F.
     */
    fun signInWithoutAccount(
        token: zzza?,
        providerId: String?,
        rawUserInfo: String?,
        isNewUser: Boolean?,
        credential: zze?,
        resultHolder: ResultHolder?,
        callback: AuthResultCallback?
    ) {
        Objects.requireNonNull(token, "null reference")
        Objects.requireNonNull(callback, "null reference")
        Objects.requireNonNull(resultHolder, "null reference")
        val accessToken = token!!.F
        val tokenRequest = TokenRequest(accessToken)
        (value as b_2).l1(tokenRequest, SignInCallback(callback, rawUserInfo, providerId, isNewUser, credential, resultHolder, token))
    }

    companion object {

        @JvmStatic
        fun respondWithCredential(wrapper: TypedWrapper, request: Density, resultHolder: ResultHolder, callback: AuthResultCallback) {
            // A conflict takes precedence: it yields Status 17012 even if an error message is also
            // present, and only otherwise is the message mapped through StatusErrors.
            if (request.hasConflict || !TextUtils.isEmpty(request.errorMessage)) {
                val client = request.toCredential()
                val str1 = request.email
                val str2 = request.tenantId
                val status = if (request.hasConflict) Status(17012, null) else StatusErrors.toStatus(request.errorMessage)
                val deniedResult = zzsm(status, client, str1, str2)
                // A RemoteException from the failure callback is logged under the logger's tag and
                // swallowed, so the caller gets no error signal.
                try {
                    val failureCallback = resultHolder.callback as FailureCallback
                    failureCallback.onFailure(deniedResult)
                } catch (e: RemoteException) {
                    val logger = resultHolder.logger as TaggedLogger
                    val tag = logger.tag
                    Log.e(tag, logger.format("RemoteException when sending failure result with credential", *arrayOfNulls<Any>(0)), e)
                }

            } else {
                // On success the three token fields become a Bearer zzza and the flow continues
                // through signInWithoutAccount with the request's provider data.
                val accessToken = request.accessToken
                val refreshToken = request.refreshToken
                val expiresIn = request.expiresIn
                val token = zzza(refreshToken, accessToken, expiresIn, "Bearer")
                wrapper.signInWithoutAccount(token, request.providerId, request.rawUserInfo, request.isNewUser, request.toCredential(), resultHolder, callback)
            }
        }

        @JvmStatic
        fun signInWithProvider(
            wrapper: TypedWrapper,
            token: zzza?,
            rawUserInfo: String?,
            isNewUser: Boolean?,
            resultHolder: ResultHolder?,
            callback: AuthResultCallback?
        ) {
            // Passes null for providerId and credential, so only the token, user info and new-user
            // flag reach SignInCallback.
            wrapper.signInWithoutAccount(token, null, rawUserInfo, isNewUser, null, resultHolder, callback)
        }
    }
}
