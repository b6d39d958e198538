/*
 * Gathers unrelated helpers in one field-less class: whitespace normalization and fixed-length
 * byte encoding of text, UTF-8 validation, Kotlin type-deserialization and type-checker routines,
 * the app signing hash, a cache directory, and conversion of service-settings form state into
 * CreateOrderParams. The class holds no state, so the companion instances differ only by name and
 * identity. encodeToIntArray builds on normalizeSpaces, and buildSettingsPayload builds on
 * convertTimefromJsonToDatetime. checkSupertypesAgainst calls the checker state's c() before it
 * reads h and i, and calls b() before either of its returns from the search.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Base64
import common.Element
import app.measurement.h4_2
import gi.l_2
import ia.t1_2
import ia.v1_2
import ki.p
import ki.u_2
import ki.y_2
import model.KeyValueModel
import navigation.ComposableNavBuilder
import ni.h_2
import ni.k_2
import app.order4.CreateOrderParams
import order.model.AttachedImage
import order.model.NullableFloat
import order.model.NullableFloatRange
import range.FloatRangeValue
import range.RangeValue
import app.translation.TitledItem
import work.connect.w.core.common_enum.domain.gender.GenderEntity
import work.connect.w.feature.role.specialist.service_settings.ui.view.data.ServiceState
import java.io.File
import java.net.URI
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState

/**
 * The overrides a, b and zza serve the three implemented interfaces; with no fields, any instance
 * answers them the same way.
 */
class RangeStateFactory() : t1_2, l_2, qi.a_2.c_2 {

    // Variant 3 touches the flag holder's static field.
    constructor(variant: Int) : this() {
        // Any other variant behaves exactly like the no-argument constructor.
        if (variant == 3) {
            @Suppress("UNUSED_VARIABLE")
            val flagField = h4_2.f
        }
    }

    fun normalizeSpaces(str: String): String? {
        // When g7.a_2.b reports true for this instance, the method does no work and yields null; a
        // throw below is passed to g7.a_2.a and also yields null.
        if (g7.a_2.b(this)) return null
        try {
            // The trim drops every character up to and including space, so control characters go
            // too; then runs of whitespace collapse to one space, e.g. "  a \t b\n" becomes "a b".
            // An empty string stays empty.
            val trimmed = str.trim { it <= ' ' }
            val strArray = Regex("\\s+").split(trimmed, 0).toTypedArray()
            return TextUtils.join(" ", strArray)
        } catch (th: Throwable) {
            g7.a_2.a(th, this)
            return null
        }
    }

    fun encodeToIntArray(texts: String, i: Int): IntArray? {
        if (g7.a_2.b(this)) return null
        try {
            // Output length is always i: shorter byte sequences are zero-padded and longer ones
            // are cut off. A negative i throws here, and the catch returns null.
            val iArr = IntArray(i)
            val utf8Bytes =
                normalizeSpaces(texts)!!.toByteArray(Charset.forName("UTF-8"))
            for (i2 in 0 until i) {
                iArr[i2] =
                    if (i2 < utf8Bytes.size) utf8Bytes[i2].toInt() and 255 else 0
            }
            return iArr
        } catch (th: Throwable) {
            g7.a_2.a(th, this)
            return null
        }
    }

    // Skips the leading ASCII run, then checks each multi-byte sequence.
    fun isValidUtf8(bArr: ByteArray, start: Int, end: Int): Boolean {
        var start2 = start
        // Bytes are signed, so any non-negative value is a single-byte ASCII character.
        while (start2 < end && bArr[start2] >= 0) {
            start2++
        }
        while (start2 < end) {
            var start3 = start2 + 1
            val i2 = bArr[start2].toInt()
            if (i2 < 0) {
                // Leads below -32 (0x80–0xDF) start two-byte sequences. Continuation bytes used as
                // leads also land here and fail the -62 check.
                if (i2 < -32) {
                    if (start3 >= end) {
                        return i2 == 0
                    }
                    // -62 is 0xC2; leads 0xC0 and 0xC1 would only encode overlong forms, so they
                    // are rejected.
                    if (i2 >= -62) {
                        start2 = start3 + 1
                        // A continuation byte must be 0x80–0xBF, which is -128..-65 as a signed
                        // byte.
                        if (bArr[start3] <= -65) {
                            continue
                        }
                    }
                    return false
                } else if (i2 < -16) {
                    if (start3 >= end - 1) {
                        // The sequence runs past end, so the verdict is left to h_2.a over the
                        // remaining bytes.
                        return com.google.android.gms.internal.measurement.h_2.a(bArr, start3, end) == 0
                    }
                    val third = start3 + 1
                    val b = bArr[start3].toInt()
                    // After lead 0xE0 the second byte must be at least 0xA0 (-96), which rules out
                    // overlong forms. After 0xED it must be below 0xA0, which rules out surrogate
                    // code points.
                    if (b <= -65 && (i2 != -32 || b >= -96) && (i2 != -19 || b < -96)) {
                        start2 = third + 1
                        if (bArr[third] <= -65) {
                            continue
                        }
                    }
                    return false
                } else {
                    if (start3 >= end - 2) {
                        return com.google.android.gms.internal.measurement.h_2.a(bArr, start3, end) == 0
                    }
                    val third = start3 + 1
                    val b2 = bArr[start3].toInt()
                    // The shift trick keeps lead plus second byte within F0 90..F4 8F. For lead
                    // -16 with b2 -112 the sum is 0 and is accepted; with b2 -113 the sum is -1,
                    // so shr 30 gives -1 and it is rejected. For lead -12 with b2 -112 the sum is
                    // 0x40000000, giving 1, which is rejected.
                    if (b2 <= -65 && ((b2 + 112) + (i2 shl 28)) shr 30 == 0) {
                        val fourth = third + 1
                        if (bArr[third] <= -65) {
                            start3 = fourth + 1
                            if (bArr[fourth] <= -65) {
                                start2 = start3
                                continue
                            }
                        }
                    }
                    return false
                }
            }
            start2 = start3
        }
        return true
    }

    override fun a(
        type: ProtoBuf.Type,
        flexibleId: String,
        lowerBound: y_2,
        upperBound: y_2
    ): u_2 {
        // Only this id is handled: when type.m(JvmProtoBuf.g) holds, the bounds form a
        // RawTypeImpl; otherwise they go to KotlinTypeFactory.c. Any other id goes to p.d with a
        // message naming the id and both bounds.
        if (flexibleId == "kotlin.jvm.PlatformType") {
            return if (type.m(JvmProtoBuf.g)) {
                RawTypeImpl(lowerBound, upperBound)
            } else KotlinTypeFactory.c(
                lowerBound,
                upperBound
            )
        }
        return p.d("Error java flexible type with id: $flexibleId. ($lowerBound..$upperBound)")
    }

    override fun b(o: Any): Iterable<*> {
        // Any argument that is not a CallableMemberDescriptor throws ClassCastException.
        return (o as CallableMemberDescriptor).a().f()
    }

    override fun zza(): Any {
        @Suppress("UNUSED_VARIABLE")
        val flagKey = v1_2.c
        // Reads v1_2.c before returning the value supplied by m_2.F.zza().b().
        return com.google.android.gms.internal.measurement.m_2.F.zza().b()
    }

    companion object {
        /**
         * The four instances are separate objects of this class; EMPTY_ELEMENTS is one shared
         * zero-length array.
         */
        @JvmField
        val INSTANCE = RangeStateFactory()

        @JvmField
        val EMPTY_ELEMENTS = emptyArray<Element>()

        @JvmField
        val FLEXIBLE_TYPE_DESERIALIZER = RangeStateFactory()

        @JvmField
        val OVERRIDDEN_NEIGHBORS = RangeStateFactory()

        @JvmField
        val FLAG_SUPPLIER = RangeStateFactory()

        @JvmStatic
        fun NullableFloat.rangeTo(to: NullableFloat): RangeValue<NullableFloat> {
            return NullableFloatRange(this, to)
        }

        @JvmStatic
        fun isEqual(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun getAppSignatureHash(context: Context): String {
            try {
                val packageName = context.packageName
                val info = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                val builder = StringBuilder()
                val instance = MessageDigest.getInstance("SHA1")
                // digest() resets the MessageDigest, so each signature is hashed on its own, and
                // the hashes are joined with ':'.
                for (signature in info.signatures) {
                    instance.update(signature.toByteArray())
                    builder.append(Base64.encodeToString(instance.digest(), 0))
                    builder.append(":")
                }
                // Removes the trailing separator. With no signatures the builder stays empty and
                // the result is "".
                if (builder.length > 0) builder.setLength(builder.length - 1)
                return builder.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                // An unknown package or a missing SHA1 provider both give an empty string.
                return ""
            } catch (e2: NoSuchAlgorithmException) {
                return ""
            }
        }

        @JvmStatic
        val mlCacheDir: File?
            get() {
                var file: File? = null
                // Returns null when g7.a_2.b flags this class; throws are handed to g7.a_2.a and
                // also give null.
                if (g7.a_2.b(RangeStateFactory::class.java)) return null
                try {
                    val file2 = File(n6.k_2.a().filesDir, "facebook_ml/")
                    // The directory is returned only if it already exists or mkdirs creates it;
                    // otherwise the result is null.
                    if (file2.exists() || file2.mkdirs()) {
                        file = file2
                    }
                    return file
                } catch (th: Throwable) {
                    g7.a_2.a(th, RangeStateFactory::class.java)
                    return null
                }
            }

        @JvmStatic
        fun checkSupertypesAgainst(
            checkerState: TypeCheckerState,
            type: h_2,
            that: TypeCheckerState.a_2
        ): Boolean {
            return with(checkerState) {
                val typeSystem = d
                // If the starting type itself satisfies the predicate, the method returns true
                // with no search, and c()/b() are never called.
                if (!(typeSystem.W(type) && !typeSystem.n(type) || typeSystem.c0(type))) {
                    this.c()
                    val supertypesDeque = this.h!!
                    val supertypesSet = this.i!!
                    supertypesDeque.push(type)
                    while (!supertypesDeque.isEmpty()) {
                        // Stops runaway searches once more than 1000 distinct types have been
                        // visited.
                        if (supertypesSet.size > 1000) {
                            throw IllegalStateException(
                                "Too many supertypes for type: $type. Supertypes = ${supertypesSet.joinToString()}"
                            )
                        }
                        val pop = supertypesDeque.pop()
                        // The set prevents revisiting, so a type reached along several paths is
                        // expanded once.
                        if (supertypesSet.add(pop)) {
                            var effectivePolicy: TypeCheckerState.a_2? =
                                if (typeSystem.n(pop)) TypeCheckerState.a_2.c_2.a else that
                            if (effectivePolicy == TypeCheckerState.a_2.c_2.a) {
                                effectivePolicy = null
                            }
                            if (effectivePolicy == null) {
                                continue
                            }
                            for (next in typeSystem.P(typeSystem.a(pop))) {
                                // Each supertype is first transformed by the policy, and only the
                                // transformed type is tested and queued.
                                val supertype = effectivePolicy.a(this, next)
                                if (typeSystem.W(supertype) && !typeSystem.n(supertype) || typeSystem.c0(supertype)) {
                                    this.b()
                                    return true
                                }
                                supertypesDeque.add(supertype)
                            }
                        }
                    }
                    this.b()
                    return false
                }
                true
            }
        }

        @JvmStatic
        fun isSubtypeOf(
            checkerState: TypeCheckerState,
            type: h_2,
            superType: k_2
        ): Boolean {
            return with(checkerState) {
                val typeSystem = d
                when {
                    // The order matters: a type satisfying both p0 and n yields true, and the d0
                    // shortcut applies only when the state's b is set.
                    typeSystem.p0(type) -> true
                    typeSystem.n(type) -> false
                    b && typeSystem.d0(type) -> true
                    else -> typeSystem.m(typeSystem.a(type), superType)
                }
            }
        }

        @JvmStatic
        fun RangeValue<NullableFloat>.toFloatRange(): RangeValue<Float> {
            // A null bound becomes 0.0f, e.g. (null, 5.0) gives 0.0..5.0.
            val start = getStart().value ?: 0.0f
            val end = getEndInclusive().value ?: 0.0f
            return FloatRangeValue(start, end)
        }

        @JvmStatic
        fun ServiceState.buildSettingsPayload(): CreateOrderParams {
            // An unselected field yields a TitledItem with empty id and title.
            val defIndustry =
                TitledItem(serviceIndustry.current()?.id ?: "", serviceIndustry.current()?.title ?: "")
            val defService =
                TitledItem(service.current()?.id ?: "", service.current()?.title ?: "")
            val defTypeOfService =
                TitledItem(typeOfService.current()?.id ?: "", typeOfService.current()?.title ?: "")
            val defCity = TitledItem(city.current()?.id ?: "", city.current()?.title ?: "")
            val defRegion = TitledItem(region.current()?.id ?: "", region.current()?.title ?: "")
            val defAddress = address.text ?: ""
            val minPrice = priceRange.current().getStart().value
            // toInt truncates toward zero, e.g. 99.9 becomes 99; an unset bound becomes 0.
            val minPrice2 = minPrice?.toInt() ?: 0
            val maxPrice = priceRange.current().getEndInclusive().value
            val maxPrice2 = maxPrice?.toInt() ?: 0
            val schedule = ComposableNavBuilder.buildScheduleList(
                scheduleList.value,
                scheduleEntityMapper
            )
            // Rewrites only the first working-hour entry of each schedule entity, in place. Each
            // entity needs at least one entry, or indexing throws.
            for (entity in schedule) {
                val timeFrom = entity.workingHourModels[0].timeFrom
                val timeTo = entity.workingHourModels[0].timeTo
                entity.workingHourModels[0].timeFrom = convertTimefromJsonToDatetime(timeFrom)
                entity.workingHourModels[0].timeTo = convertTimefromJsonToDatetime(timeTo)
            }
            val param = CreateOrderParams(
                defIndustry = defIndustry,
                defService = defService,
                defTypeOfService = defTypeOfService,
                defCity = defCity,
                defRegion = defRegion,
                defAddress = defAddress,
                defPriceRangeMin = minPrice2,
                defPriceRangeMax = maxPrice2,
                defPrice = 0,
                comment = "",
                clientGender = GenderEntity.Guest,
                deadline = KeyValueModel(),
                deadlineDate = null,
                description = description.text ?: "",
                attachedImages = attachedImages.current().filterIsInstance<AttachedImage.LocalImage>()
                    .map { File(URI(it.image.uri)) },
                schedule = schedule
            )
            return param
        }

        // Converts an "HH:mm" time into the ISO-like date-time string; empty on failure.
        private fun convertTimefromJsonToDatetime(dateString: String?, locale: Locale = Locale("ru")): String {
            // Both formats use the default time zone, so "09:30" parses to 09:30 on the epoch day
            // and prints as that day with 09:30:00.000 and a literal Z, with no UTC shift.
            val originalFormat = SimpleDateFormat("HH:mm")
            val targetFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale)
            return try {
                // A null or malformed input throws here and becomes "".
                val date = originalFormat.parse(dateString)
                targetFormat.format(date)
            } catch (e: Exception) {
                ""
            }
        }
    }
}
