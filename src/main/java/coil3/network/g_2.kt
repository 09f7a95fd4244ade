package coil3.network

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.U_2
import androidx.compose.material3.W_2
import androidx.compose.material3.d0_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.platform.q0_2
import androidx.compose.ui.s_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.H_2
import com.google.android.gms.tasks.TaskCompletionSource
import app.chat.model.Text.UserType
import com.mimeza.fromm.fan.model.Profile.Gender
import com.mimeza.fromm.data.datasource.db.entity.arti.ArtiMessageEntity
import com.mimeza.fromm.data.datasource.network.model.FanProfileDataModel
import com.mimeza.fromm.data.repositories.chat.message.constants.MessageUserType
import com.mimeza.fromm.feature.fan.profile.component.ProfileItemComposable
import com.mimeza.fromm.feature.fan.profile.screen.mine.launch.MyProfileViewModel
import h.I_2
import h2.F_2
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.concurrent.Callable
import kotlin.collections.p_2
import kotlin.collections.q_2
import kotlin.reflect.jvm.internal.impl.descriptors.C_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Q_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.A_2
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.G_2
import kotlin.reflect.jvm.internal.impl.types.K_2
import kotlin.reflect.jvm.internal.impl.types.O_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.t_2
import kotlin.reflect.jvm.internal.impl.types.u_2
import kotlin.reflect.jvm.internal.impl.types.v_2
import kotlin.reflect.jvm.internal.impl.types.y_2

/**
 * Subclasses supply m, which turns the checked buffer into a c1.G_2, and O, which takes a byte
 * array and two ints and may throw IOException. Outside code should reach m through l, so that the
 * buffer layout check runs first.
 */
abstract class g_2 {

    /**
     * The buffer must hold a non-null ByteBuffer in e, or the !! throws NullPointerException. The
     * condition given to f1.a_2.b is true only when the data starts at index 0 of an accessible
     * backing array. For example, a direct buffer has hasArray() false, and a slice at offset 8
     * has arrayOffset() 8, so the condition is false in both cases.
     */
    fun l(buffer: F1.a_2): c1.G_2 {
        val data = buffer.e!!
        f1.a_2.b(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return m(buffer, data)
    }

    @Throws(IOException::class)
    abstract fun O(p0: ByteArray, p1: Int, p2: Int)

    /**
     * Within this file its only caller is l, which runs the layout check first.
     */
    abstract fun m(p0: F1.a_2, p1: ByteBuffer): c1.G_2

    companion object {
        const val a_3 = 0
        const val b = 0
        const val c = 0
        const val d = 0
        const val e = 0

        @JvmStatic
        fun A(context: Context): Boolean {
            // The comparison is inclusive: a fontScale of exactly 1.3 returns true, and 1.15
            // returns false. The value is read from the current configuration on every call, so a
            // configuration change is seen on the next call.
            return context.resources.configuration.fontScale >= 1.3f
        }

        /** Maps [kotlinType] to its JVM type, reporting class and primitive types through [writeGenericType]. */
        @JvmStatic
        fun B(
            kotlinType: u_2,
            mode: kotlin.reflect.jvm.internal.impl.load.kotlin.u_2,
            writeGenericType: kd.o_2<in u_2, in Any, in kotlin.reflect.jvm.internal.impl.load.kotlin.u_2, *>,
        ): Any {
            // typeFactory is used only at the end, when k builds the internal name of an ordinary
            // class.
            val typeFactory = kotlin.reflect.jvm.internal.impl.load.kotlin.h_2.d
            // mode.c changes two outcomes below. Array elements keep the incoming mode instead of
            // the variance-specific one, and a class accepted by g_2.b with i.P maps to
            // java/lang/Class.
            val isForAnnotationParameter = mode.c
            // When Aa.a_2.H accepts the type, nothing is mapped directly. A new type is built from
            // the original's receiver, context receivers and parameter types, with one more entry
            // derived from the last type argument. Its return type is g(kotlinType).o(), and x0_3
            // carries kotlinType.Y() onto it. The rebuilt type is then mapped by a recursive call.
            if (Aa.a_2.H(kotlinType)) {
                Aa.a_2.H(kotlinType)
                val builtIns = kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.g(kotlinType)
                val annotations = kotlinType.annotations
                val receiverType = Aa.a_2.E(kotlinType)
                val contextReceiverTypes = Aa.a_2.C(kotlinType)
                val parameterProjections = Aa.a_2.F(kotlinType)
                // The list is presized with q_2.m0(projections, 10). Every projection is cast to
                // O_2 to read its type, so a projection of any other class throws
                // ClassCastException.
                val parameterTypes = ArrayList<u_2>(q_2.m0(parameterProjections, 10))
                for (projection in parameterProjections) {
                    parameterTypes.add((projection as O_2).type)
                }
                val emptyAttributes = G_2.c
                val projectionConstructor = kotlin.reflect.jvm.internal.impl.builtins.k_2.a.q()
                Aa.a_2.G(kotlinType)
                // The last type argument (N0 of F()) goes through typeUtil a and md.a_2.P. It is
                // wrapped by v_2.c with the empty attributes G_2.c and the constructor from
                // k_2.a.q(), and p_2.W0 combines it with the parameter types.
                val lastArgumentType = (p_2.N0(kotlinType.F()) as O_2).type
                val allParameterTypes = p_2.W0(
                    parameterTypes,
                    v_2.c(
                        md.a_2.P(kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.a(lastArgumentType)),
                        emptyAttributes, projectionConstructor, false
                    )
                )
                val nullableAnyType = kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.g(kotlinType).o()
                // The rebuilt type re-enters B with the same mode and callback, so whichever
                // branch it reaches below decides both the result and what writeGenericType
                // receives.
                return B(
                    Aa.a_2.v(builtIns, annotations, receiverType, contextReceiverTypes, allParameterTypes, nullableAnyType, false)
                        .x0_3(kotlinType.Y()),
                    mode, writeGenericType
                )
            }

            // The simple type is taken from checker i when that is non-null. Otherwise a flexible
            // type from g is resolved through N. If N returns null, or there is no flexible type,
            // i(kotlinType)!! is tried again, and it throws NullPointerException when the result
            // is still null.
            val simpleType: y_2 = kotlin.reflect.jvm.internal.impl.types.checker.a_2.i(kotlinType) ?: run {
                val flexibleType = kotlin.reflect.jvm.internal.impl.types.checker.a_2.g(kotlinType)
                if (flexibleType != null) {
                    kotlin.reflect.jvm.internal.impl.types.checker.a_2.N(flexibleType)
                        ?: kotlin.reflect.jvm.internal.impl.types.checker.a_2.i(kotlinType)!!
                } else {
                    kotlin.reflect.jvm.internal.impl.types.checker.a_2.i(kotlinType)!!
                }
            }
            val typeConstructor = kotlin.reflect.jvm.internal.impl.types.checker.a_2.W(simpleType)
            var primitiveOrArrayType: Any? = null
            // The primitive, primitive-array and built-in class lookups run only when z accepts
            // the constructor. Every path that finds nothing leaves primitiveOrArrayType null, and
            // the type then falls through to the descriptor-based mapping further down.
            if (kotlin.reflect.jvm.internal.impl.types.checker.a_2.z(typeConstructor)) {
                // Before each cast of typeConstructor.b() the K_2 check is repeated. When it
                // fails, the method throws IllegalArgumentException whose message includes the
                // constructor and its runtime class.
                if (typeConstructor !is K_2) {
                    val message = f1.c_2.l(
                        kotlin.jvm.internal.i.a, typeConstructor.javaClass,
                        StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(typeConstructor).append(", ")
                    )
                    throw IllegalArgumentException(message.toString())
                }
                val primitiveType = kotlin.reflect.jvm.internal.impl.builtins.g_2.t(
                    typeConstructor.b() as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                )
                if (primitiveType != null) {
                    val jvmType = when (primitiveType.ordinal) {
                        0 -> kotlin.reflect.jvm.internal.impl.load.kotlin.m_2.a
                        1 -> kotlin.reflect.jvm.internal.impl.load.kotlin.m_2.b
                        2 -> kotlin.reflect.jvm.internal.impl.load.kotlin.m_2.c
                        3 -> kotlin.reflect.jvm.internal.impl.load.kotlin.m_2.d
                        4 -> kotlin.reflect.jvm.internal.impl.load.kotlin.m_2.e
                        5 -> kotlin.reflect.jvm.internal.impl.load.kotlin.m_2.f
                        6 -> kotlin.reflect.jvm.internal.impl.load.kotlin.m_2.g
                        7 -> kotlin.reflect.jvm.internal.impl.load.kotlin.m_2.h
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val isNullable = kotlin.reflect.jvm.internal.impl.types.checker.a_2.I(kotlinType) ||
                        kotlin.reflect.jvm.internal.impl.types.checker.a_2.v(
                            kotlinType, kotlin.reflect.jvm.internal.impl.load.java.v_2.p
                        )
                    primitiveOrArrayType = r.a_2.j(jvmType, isNullable)
                } else {
                    if (typeConstructor !is K_2) {
                        val message = f1.c_2.l(
                            kotlin.jvm.internal.i.a, typeConstructor.javaClass,
                            StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(typeConstructor).append(", ")
                        )
                        throw IllegalArgumentException(message.toString())
                    }
                    val arrayElementType = kotlin.reflect.jvm.internal.impl.builtins.g_2.r(
                        typeConstructor.b() as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                    )
                    // A primitive array element maps to "[" followed by the c() value of the
                    // matching JvmPrimitiveType from JvmPrimitiveType.F. When the map has no
                    // entry, JvmPrimitiveType.a(4) is called and a NullPointerException is thrown.
                    if (arrayElementType != null) {
                        val jvmPrimitiveType = JvmPrimitiveType.F.get(arrayElementType) as JvmPrimitiveType?
                        if (jvmPrimitiveType == null) {
                            JvmPrimitiveType.a(4)
                            throw NullPointerException()
                        }
                        primitiveOrArrayType = kotlin.reflect.jvm.internal.impl.load.kotlin.h_2.a(
                            StringBuilder("[").append(jvmPrimitiveType.c()).toString()
                        )
                    } else {
                        if (typeConstructor !is K_2) {
                            val message = f1.c_2.l(
                                kotlin.jvm.internal.i.a, typeConstructor.javaClass,
                                StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(typeConstructor).append(", ")
                            )
                            throw IllegalArgumentException(message.toString())
                        }
                        val classifier = typeConstructor.b()
                        // This branch runs only for a non-null classifier that g_2.I accepts. A
                        // classId is derived from the class's fqName, and a null classId leaves
                        // the type for the descriptor-based mapping.
                        if (classifier != null && kotlin.reflect.jvm.internal.impl.builtins.g_2.I(classifier)) {
                            if (typeConstructor !is K_2) {
                                val message = f1.c_2.l(
                                    kotlin.jvm.internal.i.a, typeConstructor.javaClass,
                                    StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(typeConstructor).append(", ")
                                )
                                throw IllegalArgumentException(message.toString())
                            }
                            val fqName = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.h(
                                typeConstructor.b() as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                            )
                            val classId = kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.f(fqName)
                            if (classId != null) {
                                // Mutable collection types keep their class mapping unless the mode asks otherwise
                                val isMutabilityMapped = !mode.g &&
                                    kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.n.any {
                                        (it as kotlin.reflect.jvm.internal.impl.builtins.jvm.c_2).a == classId
                                    }
                                // The internal name from Nd.b_2.b(classId).e() is used in two
                                // cases: mode.g is set, or no entry of d_2.n has this classId. If
                                // mode.g is false and an entry matches, the value stays null, and
                                // the class is later named from its own descriptor through k.
                                if (!isMutabilityMapped) {
                                    val internalName = Nd.b_2.b(classId).e()
                                    primitiveOrArrayType = kotlin.reflect.jvm.internal.impl.load.kotlin.h_2.b(internalName)
                                }
                            }
                        }
                    }
                }
            }
            // Every non-null lookup result goes through r.a_2.j with mode.a, is reported to
            // writeGenericType with the original kotlinType and mode, and is returned. A primitive
            // therefore passes through r.a_2.j twice: first with isNullable, then with mode.a.
            if (primitiveOrArrayType != null) {
                val boxedType = r.a_2.j(primitiveOrArrayType, mode.a)
                writeGenericType.invoke(kotlinType, boxedType, mode)
                return boxedType
            }

            // A t_2 constructor is mapped by recursing on typeUtil m of its alternative type a.
            // When a is null, an AssertionError is thrown that lists the constructor's b types
            // joined by p_2.L0.
            val constructor = kotlinType.T()
            if (constructor is t_2) {
                val alternativeType = constructor.a
                if (alternativeType == null) {
                    val intersectedTypes = constructor.b
                    throw AssertionError(
                        "There should be no intersection type in existing descriptors, but found: " +
                            p_2.L0(intersectedTypes, null, null, null, null, 63)
                    )
                }
                return B(kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.m(alternativeType), mode, writeGenericType)
            }
            // A constructor without a descriptor throws UnsupportedOperationException that names
            // the type. When Td.h_2.f accepts the descriptor, the fixed internal name
            // error/NonExistentClass is returned and writeGenericType is not called.
            val descriptor = constructor.b()
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")
            if (Td.h_2.f(descriptor)) {
                val errorType = kotlin.reflect.jvm.internal.impl.load.kotlin.h_2.b("error/NonExistentClass")
                descriptor as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                return errorType
            }
            val isClass = descriptor is kotlin.reflect.jvm.internal.impl.descriptors.f_2
            // Array types must have exactly one type argument; any other count throws. An
            // IN_VARIANCE element becomes java/lang/Object. Otherwise the element is mapped
            // recursively with mode.i for variance ordinal 0, mode.h for ordinal 1 and mode.f for
            // any other ordinal, each falling back to mode when null; when mode.c is set, mode is
            // kept as is. The array result itself is not reported to writeGenericType.
            if (isClass && kotlin.reflect.jvm.internal.impl.builtins.g_2.y(kotlinType)) {
                if (kotlinType.F().size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val memberProjection = kotlinType.F()[0] as O_2
                val memberType = memberProjection.type
                val elementType: Any
                if (memberProjection.b() == Variance.IN_VARIANCE) {
                    elementType = kotlin.reflect.jvm.internal.impl.load.kotlin.h_2.b("java/lang/Object")
                } else {
                    val variance = memberProjection.b()
                    val elementMode = if (!isForAnnotationParameter) {
                        when (variance.ordinal) {
                            0 -> mode.i ?: mode
                            1 -> mode.h ?: mode
                            else -> mode.f ?: mode
                        }
                    } else {
                        mode
                    }
                    elementType = B(memberType, elementMode, writeGenericType)
                }
                // The mapped element is cast to m_2 before h_2.d prefixes it with "[", so an
                // element mapping that returns any other object throws ClassCastException here.
                return kotlin.reflect.jvm.internal.impl.load.kotlin.h_2.a(
                    "[" + kotlin.reflect.jvm.internal.impl.load.kotlin.h_2.d(
                        elementType as kotlin.reflect.jvm.internal.impl.load.kotlin.m_2
                    )
                )
            }
            if (isClass) {
                // When f_2.b accepts the class and mode.b is not set, the type from c_2.d is
                // mapped instead. That call gets a copy of mode with the second flag true, so it
                // does not take this branch again for the type it receives. When c_2.d returns
                // null, the class is mapped as it is.
                if (kotlin.reflect.jvm.internal.impl.resolve.f_2.b(descriptor) && !mode.b) {
                    val underlyingType = kotlin.reflect.jvm.internal.impl.types.c_2.d(kotlinType, HashSet<Any?>()) as u_2?
                    if (underlyingType != null) {
                        return B(
                            underlyingType,
                            kotlin.reflect.jvm.internal.impl.load.kotlin.u_2(
                                mode.a, true, mode.c, mode.d, mode.e, mode.f, mode.g, mode.h, mode.i, 512
                            ),
                            writeGenericType
                        )
                    }
                }
                // With mode.c set and g_2.b accepting the class with i.P, the result is
                // java/lang/Class. Otherwise an ENUM_ENTRY descriptor is replaced by its f_4()
                // before k names it, so an enum entry maps to the name of that container. Both
                // results are reported to writeGenericType.
                val classType = if (isForAnnotationParameter && kotlin.reflect.jvm.internal.impl.builtins.g_2.b(
                        descriptor as kotlin.reflect.jvm.internal.impl.descriptors.f_2,
                        kotlin.reflect.jvm.internal.impl.builtins.i.P
                    )
                ) {
                    kotlin.reflect.jvm.internal.impl.load.kotlin.h_2.b("java/lang/Class")
                } else {
                    var classDescriptor = descriptor as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                    classDescriptor.a()
                    if (classDescriptor.b() == ClassKind.ENUM_ENTRY) {
                        classDescriptor = classDescriptor.f_4() as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                    }
                    val enumClassIfEnumEntry = classDescriptor.a()
                    kotlin.reflect.jvm.internal.impl.load.kotlin.h_2.b(k(enumClassIfEnumEntry, typeFactory))
                }
                writeGenericType.invoke(kotlinType, classType, mode)
                return classType
            }
            // A Q_2 descriptor is mapped through the type from typeUtil h, passed through typeUtil
            // k first when kotlinType.Y() is true. The recursive call gets utils.a_2.b instead of
            // the caller's writeGenericType, so the caller's callback does not see this step.
            if (descriptor is Q_2) {
                val upperBound = kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.h(descriptor)
                return B(
                    if (kotlinType.Y()) kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.k(upperBound) else upperBound,
                    mode,
                    kotlin.reflect.jvm.internal.impl.utils.a_2.b
                )
            }
            // Any remaining descriptor is mapped only when it is an impl.e_2 and mode.j is set;
            // its o_2 l1() type is then mapped recursively. In every other case the method throws
            // UnsupportedOperationException naming the type.
            if (descriptor !is kotlin.reflect.jvm.internal.impl.descriptors.impl.e_2 || !mode.j) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return B(
                (descriptor as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2).l1(),
                mode, writeGenericType
            )
        }

        @JvmStatic
        fun C(error: Throwable?) {
            // null is replaced by a NullPointerException carrying a fixed message. The six listed
            // exception types pass through unchanged. Any other throwable is wrapped, so an
            // IOException reaches the handler as an UndeliverableException whose cause is that
            // IOException.
            val reported: Throwable = if (error == null) {
                NullPointerException(
                    "onError called with null. Null values are generally not allowed in 2.x operators and sources."
                )
            } else if (error !is OnErrorNotImplementedException &&
                error !is MissingBackpressureException && error !is IllegalStateException &&
                error !is NullPointerException && error !is IllegalArgumentException &&
                error !is CompositeException
            ) {
                UndeliverableException(error)
            } else {
                error
            }
            reported.printStackTrace()
            val thread = Thread.currentThread()
            // Thread.getUncaughtExceptionHandler returns the thread's ThreadGroup when no handler
            // is set on the thread, so the report is delivered on the calling thread rather than
            // rethrown to the caller.
            thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
        }

        @JvmStatic
        fun D(bundle: Bundle, key: String) {
            // putString with null keeps the key in the bundle with a null value, so
            // containsKey(key) still returns true afterwards.
            bundle.putString(key, null)
        }

        @JvmStatic
        fun E(intent: Intent, bundle: Bundle) {
            // The intent is stored under a fixed key literal, so any code that reads it back must
            // use the same string.
            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
        }

        @JvmStatic
        fun F(bundle: Bundle, key: String, value: Bundle) {
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun G(key: String, value: String, bundle: Bundle) {
            bundle.putString(key, value)
        }

        @JvmStatic
        fun H(bundle: Bundle, key: String?, value: List<String>) {
            // putStringArrayList accepts only an ArrayList. An ArrayList is passed as it is, and
            // any other List is first copied into a new ArrayList.
            bundle.putStringArrayList(key, value as? ArrayList<String> ?: ArrayList(value))
        }

        @JvmStatic
        fun I(source: Jc.a_2): Jc.g_2 {
            if (source is Uc.c_2) {
                return p(source)
            }
            return source as Jc.g_2
        }

        /** Applies the background color only in inspection mode. */
        @JvmStatic
        fun J(modifier: s_2, color: Long, composer: androidx.compose.runtime.j, defaults: Int): s_2 {
            val composerImpl = composer as androidx.compose.runtime.n_2
            // U(-643519012) here and p(false) before the return enclose the body, so a new early
            // return placed between them would skip p(false).
            composerImpl.U(-643519012)
            // Bit 0 of defaults replaces the passed color with q_2.g. For example, defaults = 1
            // ignores color, and defaults = 0 or 2 uses it.
            val backgroundColor = if ((defaults and 1) != 0) androidx.compose.ui.graphics.q_2.g else color
            val isInspectionMode = composerImpl.k(q0_2.a) as Boolean
            val empty = androidx.compose.ui.p_2.b
            val result = modifier.j(
                if (isInspectionMode) androidx.compose.foundation.g_2.f(empty, backgroundColor, w_2.a) else empty
            )
            composerImpl.p(false)
            return result
        }

        @JvmStatic
        fun K(status: Status, result: Any?, source: TaskCompletionSource<Any?>) {
            // At most one of setResult and setException runs for a given status.
            // TaskCompletionSource throws IllegalStateException if the task was already completed,
            // so each source may be passed here only once.
            if (status.i()) {
                source.setResult(result)
                return
            }
            source.setException(H_2.k(status))
        }

        /** MD5 hex of [s], or an empty string on failure. */
        @JvmStatic
        fun L(s: String): String {
            // The string is encoded with ae.a_2.a before hashing, and hd.b_2.a formats the 16-byte
            // digest with hd.b_2.e. Any exception, including a missing MD5 provider, is caught,
            // and the catch returns the empty string.
            return try {
                val digest = MessageDigest.getInstance("MD5")
                val bytes = s.toByteArray(ae.a_2.a)
                digest.update(bytes)
                val hash = digest.digest()
                hd.b_2.a(hd.b_2.e, hash)
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun M(entity: ArtiMessageEntity): u8.k_2? {
            // Only user types other than FAN and STAR_WELCOME, after t6.f_2.p, are converted.
            // Those two types return null, so callers must be ready to drop the entity.
            val userType = t6.f_2.p(entity.userType)
            if (userType != MessageUserType.FAN && userType != MessageUserType.STAR_WELCOME) {
                // createdAt, deletedAt and existReplyAt all go through glide c_2.R. Each nullable
                // field is converted only when present and otherwise passed as null. The slots
                // given a literal null here are null for every entity.
                return M.c_2.U(
                    M8.c_2(
                        entity.id,
                        entity.hostChatRoomId,
                        com.bumptech.glide.c_2.R(entity.createdAt),
                        entity.type,
                        entity.userType,
                        entity.userId,
                        entity.content,
                        entity.code,
                        null,
                        null,
                        entity.deletedAt?.let { com.bumptech.glide.c_2.R(it) },
                        null,
                        null,
                        null,
                        null,
                        entity.hasNick,
                        entity.runningTime,
                        entity.existReplyAt?.let { com.bumptech.glide.c_2.R(it) },
                        entity.thumbnail,
                        null,
                        entity.embeddedMentionedMessage?.let { com.bumptech.glide.c_2.S(it) },
                        entity.supportMessageVersion,
                        entity.supportMessageVersionWhenSaved,
                        entity.embeddedEmoticonItem?.let { com.bumptech.glide.c_2.T(it) },
                    )
                )
            }
            return null
        }

        @JvmStatic
        fun N(model: FanProfileDataModel): A8.e_2 {
            // The gender code maps 1 to MALE and 2 to FEMALE. 0 and any other value, such as 7 or
            // -1, map to NONE. The nullable strings become empty strings through orEmpty, while
            // id, email, nick, birthday, isMarketingAgree and createdAt are passed unchanged.
            return A8.e_2(
                model.id,
                model.email,
                model.nick,
                model.birthday,
                when (model.gender) {
                    0 -> Gender.NONE
                    1 -> Gender.MALE
                    2 -> Gender.FEMALE
                    else -> Gender.NONE
                },
                model.countryCode.orEmpty(),
                model.profileUrl.orEmpty(),
                model.profileUrlThumbnail.orEmpty(),
                model.backgroundUrl.orEmpty(),
                model.statusMessage.orEmpty(),
                model.isMarketingAgree,
                model.phoneCountryCode.orEmpty(),
                model.phoneCountryCodeNumber.orEmpty(),
                model.phoneNumber.orEmpty(),
                model.pushToken.orEmpty(),
                model.createdAt,
                model.databaseId.orEmpty()
            )
        }

        /** Row with the message preview, its date and its day of the week. */
        @JvmStatic
        fun a(modifier: s_2, message: u8.v_2, isMine: Boolean, composer: androidx.compose.runtime.j, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.W(-1423966338)
            // Each parameter adds one of two bits, chosen by i(message) and h(isMine). For
            // example, with changed = 2 and both calls false, dirty is 2 | 16 | 128 = 146, and 146
            // & 0x93 = 146. When y() is also true, O() runs instead of the body, and nothing below
            // is drawn on that pass.
            val dirty = changed or (if (composerImpl.i(message)) 32 else 16) or (if (composerImpl.h(isMine)) 256 else 128)
            if ((dirty and 0x93) == 146 && composerImpl.y()) {
                composerImpl.O()
            } else {
                // The row is given height 106, a background in the 12 shape from y.e_2.a, and then
                // b_2.r with 20 and 16.
                val heightModifier = U_2.b(modifier, 106f)
                val backgroundColor: Long
                // Own messages always use palette y(). For other messages, the h_2 from the local
                // i.a may be null; when it is present and its a holds a color, that color's a
                // overrides palette j(). b, c and g follow the same pattern for their colors,
                // reading the h_2's b and falling back to a palette color.
                if (isMine) {
                    composerImpl.U(-542063203)
                    backgroundColor = (composerImpl.k(b8.e_2.a) as c8.a_2).y()
                    composerImpl.p(false)
                } else {
                    composerImpl.U(375951712)
                    val position = composerImpl.k(com.mimeza.fromm.feature.chat.component.i.a)
                        as com.mimeza.fromm.feature.chat.component.h_2?
                    val positionBackground = position?.a
                    backgroundColor = positionBackground?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).j()
                    composerImpl.p(false)
                }
                val rowModifier = androidx.compose.foundation.layout.b_2.r(
                    androidx.compose.foundation.g_2.f(heightModifier, backgroundColor, y.e_2.a(12f)), 20f, 16f
                )
                val centerVertically = androidx.compose.ui.d_2.F
                val horizontalStart = androidx.compose.foundation.layout.h_2.a
                val rowPolicy = androidx.compose.foundation.layout.Q_2.a(horizontalStart, centerVertically, composerImpl, 48)
                // Every layout node here is emitted in the same order: measure policy, locals and
                // materialized modifier are computed; Y() runs; l(nodeConstructor) when O is true,
                // else i0(); then the policy and locals setters run. The hash setter runs only
                // when O is true or I() differs from the captured P, and the modifier setter comes
                // last.
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                val nodeConstructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, setMeasurePolicy)
                val setLocals = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.b_2.z(composerImpl, rowLocals, setLocals)
                val setHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.I() != rowHash) {
                    B2.b_2.z(rowHash, composerImpl, rowHash, setHash)
                }
                val setModifier = androidx.compose.ui.node.g_2.c
                androidx.compose.runtime.b_2.z(composerImpl, rowMaterialized, setModifier)
                // Shifting right by 3 and masking with 0xe moves message's bits into the slots
                // that c and b read for their first parameter. For example, dirty = 146 gives 146
                // >> 3 = 18, and 18 & 14 = 2. With 2, c and b keep their dirty value and may skip
                // their own bodies.
                val messageChanged = dirty shr 3 and 0xe
                // c is called before the column is emitted, so the thumbnail comes first in the
                // row, ahead of the text, date and weekday.
                c(message, composerImpl, messageChanged)

                val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                    androidx.compose.foundation.layout.h_2.c, androidx.compose.ui.d_2.H, composerImpl, 0
                )
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val empty = androidx.compose.ui.p_2.b
                val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, empty)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composerImpl, columnLocals, setLocals)
                if (composerImpl.O || composerImpl.I() != columnHash) {
                    B2.b_2.z(columnHash, composerImpl, columnHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, columnMaterialized, setModifier)
                // The text part from b sits above a spacer made from s_2.b(empty, 1.0f) and U_2.d
                // with 8, which separates it from the date row.
                b(message, composerImpl, messageChanged)
                val fillWidth = androidx.compose.foundation.layout.s_2.b(empty, 1.0f)
                val spacing = 8f
                androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.d(fillWidth, spacing, 0.0f, 2))

                val dateRowPolicy = androidx.compose.foundation.layout.Q_2.a(horizontalStart, centerVertically, composerImpl, 48)
                val dateRowHash = composerImpl.P
                val dateRowLocals = composerImpl.m()
                val dateRowMaterialized = androidx.compose.ui.a_2.c(composerImpl, empty)
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, dateRowPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.z(composerImpl, dateRowLocals, setLocals)
                if (composerImpl.O || composerImpl.I() != dateRowHash) {
                    B2.b_2.z(dateRowHash, composerImpl, dateRowHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, dateRowMaterialized, setModifier)

                // Date
                val dateText = d1.b_2.L(message.a())
                // The date color follows the same rule as the background, but reads the h_2's b:
                // palette D() for own messages, otherwise the override or palette d().
                val dateStyle = (composerImpl.k(b8.e_2.b) as b8.b_2).v
                val dateColor: Long
                if (isMine) {
                    composerImpl.U(1097652978)
                    dateColor = (composerImpl.k(b8.e_2.a) as c8.a_2).D()
                } else {
                    composerImpl.U(-332481881)
                    val position = composerImpl.k(com.mimeza.fromm.feature.chat.component.i.a)
                        as com.mimeza.fromm.feature.chat.component.h_2?
                    val positionColor = position?.b
                    dateColor = positionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).d()
                }
                // This p(false) comes after both branches, so each branch's U call is matched by
                // exactly one p(false).
                composerImpl.p(false)
                d0_2.b(
                    dateText, null, dateColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    dateStyle, composerImpl, 0, 0, 65530
                )

                val dividerColor: Long
                if (isMine) {
                    composerImpl.U(1097659378)
                    // The divider color for own messages comes from palette A. Other messages use
                    // the h_2's b override or palette d0. Both palette colors are read from a
                    // value holder and unwrapped through q_2.a.
                    dividerColor = ((composerImpl.k(b8.e_2.a) as c8.a_2).A.value as androidx.compose.ui.graphics.q_2).a
                } else {
                    composerImpl.U(-332283481)
                    val position = composerImpl.k(com.mimeza.fromm.feature.chat.component.i.a)
                        as com.mimeza.fromm.feature.chat.component.h_2?
                    val positionColor = position?.b
                    dividerColor = positionColor?.a
                        ?: ((composerImpl.k(b8.e_2.a) as c8.a_2).d0.value as androidx.compose.ui.graphics.q_2).a
                }
                composerImpl.p(false)
                // The divider is built from U_2.b(empty, 10f) and b_2.s with the same 8 spacing,
                // with 0 as its thickness argument.
                androidx.compose.material3.f_2.g(
                    androidx.compose.foundation.layout.b_2.s(U_2.b(empty, 10f), spacing, 0.0f, 2), 0.0f,
                    dividerColor, composerImpl, 6, 2
                )

                // Time and day of the week
                val timeText = d1.b_2.X(message.a())
                val date = message.a()
                // When the default language is ko, the weekday uses pattern E with Locale.KOREAN;
                // every other language gets EEE with Locale.US, giving abbreviations such as Mon.
                // A formatting failure leaves the weekday empty rather than failing the row. W_2.n
                // then joins it to timeText with a single space.
                val language = Locale.getDefault().language
                val dayOfWeek = runCatching {
                    (if (language == "ko") SimpleDateFormat("E", Locale.KOREAN) else SimpleDateFormat("EEE", Locale.US))
                        .format(date)
                }.getOrDefault("")
                val dayText = W_2.n(timeText, " ", dayOfWeek)
                val dayStyle = (composerImpl.k(b8.e_2.b) as b8.b_2).v
                val dayColor: Long
                if (isMine) {
                    composerImpl.U(1097674738)
                    dayColor = (composerImpl.k(b8.e_2.a) as c8.a_2).D()
                } else {
                    composerImpl.U(-331807321)
                    val position = composerImpl.k(com.mimeza.fromm.feature.chat.component.i.a)
                        as com.mimeza.fromm.feature.chat.component.h_2?
                    val positionColor = position?.b
                    dayColor = positionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).d()
                }
                composerImpl.p(false)
                d0_2.b(
                    dayText, null, dayColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    dayStyle, composerImpl, 0, 0, 65530
                )
                W_2.w(composerImpl, true, true, true)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // When s() returns a scope, its d field receives a g_2 holding changed, 3,
                // modifier, message and isMine, the same values this call received.
                scope.d = com.mimeza.fromm.feature.fan.auth.screen.phone.component.g_2(changed, 3, modifier, message, isMine)
            }
        }

        /** Text part of the message preview, chosen by the message type. */
        @JvmStatic
        fun b(message: u8.v_2, composer: androidx.compose.runtime.j, changed: Int) {
            val alignTop = androidx.compose.ui.d_2.E
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.W(1597956128)
            // Message bits are added only when changed has neither bit 1 nor bit 2 set. changed =
            // 0 becomes 4 or 2, depending on i(message). The value 2 passed from a is kept as it
            // is, and with y() true the body is skipped.
            val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.i(message)) 4 else 2) else changed
            if ((dirty and 3) == 2 && composerImpl.y()) {
                composerImpl.O()
            } else {
                val empty = androidx.compose.ui.p_2.b
                var positionColor: androidx.compose.ui.graphics.q_2? = null
                // The branches test message's class in a fixed order, and only the first match
                // draws. A message matching none of them reaches the else branch, which draws
                // nothing but still calls U and p.
                if (message is u8.b_2) {
                    composerImpl.U(2005437165)
                    val rowPolicy = androidx.compose.foundation.layout.Q_2.a(
                        androidx.compose.foundation.layout.h_2.a, alignTop, composerImpl, 0
                    )
                    val rowHash = composerImpl.P
                    val rowLocals = composerImpl.m()
                    val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, empty)
                    val nodeConstructor = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.b_2.z(composerImpl, rowLocals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.I() != rowHash) {
                        B2.b_2.z(rowHash, composerImpl, rowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, rowMaterialized, androidx.compose.ui.node.g_2.c)
                    val iconModifier = U_2.g(empty, 18f)
                    // The icon is 18, tinted with the override or palette d(), and followed by an
                    // 8 spacer before the resource text in style r.
                    val icon = K5.b_2.x(2131231197, 0, composerImpl)
                    val positionLocal = com.mimeza.fromm.feature.chat.component.i.a
                    val position = composerImpl.k(positionLocal) as com.mimeza.fromm.feature.chat.component.h_2?
                    val iconPositionColor = position?.b
                    composerImpl.U(2110383416)
                    val iconTint = iconPositionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).d()
                    composerImpl.p(false)
                    androidx.compose.material3.t_2.a(icon, null, iconModifier, iconTint, composerImpl, 432, 0)
                    androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.j(empty, 8f))
                    val text = M5.d_2.L(2131951865, composerImpl)
                    val style = (composerImpl.k(b8.e_2.b) as b8.b_2).r
                    val textPosition = composerImpl.k(positionLocal) as com.mimeza.fromm.feature.chat.component.h_2?
                    if (textPosition != null) {
                        positionColor = textPosition.b
                    }
                    composerImpl.U(2110396184)
                    val textColor = positionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).d()
                    composerImpl.p(false)
                    d0_2.b(
                        text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        style, composerImpl, 0, 3120, 55290
                    )
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else if (message is u8.i) {
                    composerImpl.U(2006263377)
                    // These message kinds draw nothing themselves; g renders the resource string
                    // as an icon-and-text row, with modifier passed as null.
                    g(0, composerImpl, null, M5.d_2.L(2131951907, composerImpl))
                    composerImpl.p(false)
                } else if (message is u8.a_2) {
                    composerImpl.U(2006443146)
                    val text = M5.d_2.L(2131952725, composerImpl)
                    val style = (composerImpl.k(b8.e_2.b) as b8.b_2).r
                    val position = composerImpl.k(com.mimeza.fromm.feature.chat.component.i.a)
                        as com.mimeza.fromm.feature.chat.component.h_2?
                    if (position != null) {
                        positionColor = position.b
                    }
                    composerImpl.U(-350912455)
                    // This branch and the next two differ only in their resource ids and U keys.
                    // Each uses the override color or palette h(), and with no override it does
                    // not vary with the message.
                    val textColor = positionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).h()
                    composerImpl.p(false)
                    d0_2.b(
                        text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        style, composerImpl, 0, 3120, 55290
                    )
                    composerImpl.p(false)
                } else if (message is u8.d_2) {
                    composerImpl.U(2006844906)
                    val text = M5.d_2.L(2131952726, composerImpl)
                    val style = (composerImpl.k(b8.e_2.b) as b8.b_2).r
                    val position = composerImpl.k(com.mimeza.fromm.feature.chat.component.i.a)
                        as com.mimeza.fromm.feature.chat.component.h_2?
                    if (position != null) {
                        positionColor = position.b
                    }
                    composerImpl.U(-350899495)
                    val textColor = positionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).h()
                    composerImpl.p(false)
                    d0_2.b(
                        text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        style, composerImpl, 0, 3120, 55290
                    )
                    composerImpl.p(false)
                } else if (message is u8.j) {
                    composerImpl.U(2007246666)
                    val text = M5.d_2.L(2131952727, composerImpl)
                    val style = (composerImpl.k(b8.e_2.b) as b8.b_2).r
                    val position = composerImpl.k(com.mimeza.fromm.feature.chat.component.i.a)
                        as com.mimeza.fromm.feature.chat.component.h_2?
                    if (position != null) {
                        positionColor = position.b
                    }
                    composerImpl.U(-350886535)
                    val textColor = positionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).h()
                    composerImpl.p(false)
                    d0_2.b(
                        text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        style, composerImpl, 0, 3120, 55290
                    )
                    composerImpl.p(false)
                } else if (message is u8.h_2) {
                    composerImpl.U(2007664236)
                    // Bot messages ignore the position override: the nick uses palette B() and the
                    // text uses palette j(). All other senders use the override or palette h() for
                    // both.
                    val isBot = message.j == UserType.BOT
                    val text = u8.h_2.j(
                        message, M5.d_2.L(2131951910, composerImpl), M5.d_2.L(2131951863, composerImpl), 2
                    )
                    val typography = b8.e_2.b
                    val nickStyle = (composerImpl.k(typography) as b8.b_2).r
                    val nickColor: Long
                    if (isBot) {
                        composerImpl.U(-350863696)
                        nickColor = (composerImpl.k(b8.e_2.a) as c8.a_2).B()
                    } else {
                        composerImpl.U(2008141481)
                        val position = composerImpl.k(com.mimeza.fromm.feature.chat.component.i.a)
                            as com.mimeza.fromm.feature.chat.component.h_2?
                        val nickPositionColor = position?.b
                        nickColor = nickPositionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).h()
                    }
                    composerImpl.p(false)
                    val textStyle = (composerImpl.k(typography) as b8.b_2).r
                    val textColor: Long
                    if (isBot) {
                        composerImpl.U(-350856844)
                        textColor = (composerImpl.k(b8.e_2.a) as c8.a_2).j()
                    } else {
                        composerImpl.U(2008357737)
                        val position = composerImpl.k(com.mimeza.fromm.feature.chat.component.i.a)
                            as com.mimeza.fromm.feature.chat.component.h_2?
                        if (position != null) {
                            positionColor = position.b
                        }
                        textColor = positionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).h()
                    }
                    composerImpl.p(false)
                    // a.a_2.f receives the text with separate nick and text styles and colors, so
                    // the nick and the body can differ in color while both use style r.
                    a.a_2.f(
                        text, null, nickStyle, nickColor, textStyle, textColor, null, 2, 2, null, null,
                        composerImpl, 113246256, 0, 1600
                    )
                    composerImpl.p(false)
                } else if (message is u8.f_2) {
                    composerImpl.U(2008663707)
                    val info = message.j
                    // showIcon is true when either e or f is set. The title then takes one
                    // resource string for e, another for f (e wins when both are set), and the
                    // nick when neither is set.
                    val isSecondState = info.f
                    val isFirstState = info.e
                    val showIcon = isFirstState || isSecondState
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h_2.c, androidx.compose.ui.d_2.H, composerImpl, 0
                    )
                    val columnHash = composerImpl.P
                    val columnLocals = composerImpl.m()
                    val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, empty)
                    val nodeConstructor = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.i0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.b_2.z(composerImpl, columnPolicy, setMeasurePolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.b_2.z(composerImpl, columnLocals, setLocals)
                    val setHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.I() != columnHash) {
                        B2.b_2.z(columnHash, composerImpl, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.c
                    androidx.compose.runtime.b_2.z(composerImpl, columnMaterialized, setModifier)

                    val centerVertically = androidx.compose.ui.d_2.F
                    val horizontalStart = androidx.compose.foundation.layout.h_2.a
                    val titleRowPolicy = androidx.compose.foundation.layout.Q_2.a(
                        horizontalStart, centerVertically, composerImpl, 48
                    )
                    val titleRowHash = composerImpl.P
                    val titleRowLocals = composerImpl.m()
                    val titleRowMaterialized = androidx.compose.ui.a_2.c(composerImpl, empty)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, titleRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, titleRowLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != titleRowHash) {
                        B2.b_2.z(titleRowHash, composerImpl, titleRowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, titleRowMaterialized, setModifier)
                    composerImpl.U(-490677880)
                    if (showIcon) {
                        val iconModifier = U_2.g(empty, 12f)
                        val icon = K5.b_2.x(2131231197, 0, composerImpl)
                        val position = composerImpl.k(com.mimeza.fromm.feature.chat.component.i.a)
                            as com.mimeza.fromm.feature.chat.component.h_2?
                        val iconPositionColor = position?.b
                        composerImpl.U(-490670762)
                        val iconTint = iconPositionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).d()
                        composerImpl.p(false)
                        androidx.compose.material3.t_2.a(icon, null, iconModifier, iconTint, composerImpl, 432, 0)
                        androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.j(empty, 4f))
                    }
                    composerImpl.p(false)
                    val title: String
                    if (isFirstState) {
                        title = b0.e_2.h(composerImpl, -490658759, 2131951864, composerImpl, false)
                    } else if (isSecondState) {
                        title = b0.e_2.h(composerImpl, -490655014, 2131951939, composerImpl, false)
                    } else {
                        composerImpl.U(-490651416)
                        val label = M5.d_2.L(2131951863, composerImpl)
                        val nick = info.c
                        // The label is prefixed only when info.h is set and the label is
                        // non-empty. For example, label L and nick N become "L N" before
                        // ae.k_2.f1; otherwise the nick alone is used.
                        title = if (info.h && !label.isNullOrEmpty()) ae.k_2.f1("$label $nick").toString() else nick
                        composerImpl.p(false)
                    }
                    val typography = b8.e_2.b
                    val titleStyle = (composerImpl.k(typography) as b8.b_2).x
                    val positionLocal = com.mimeza.fromm.feature.chat.component.i.a
                    val titlePosition = composerImpl.k(positionLocal) as com.mimeza.fromm.feature.chat.component.h_2?
                    val titlePositionColor = titlePosition?.b
                    composerImpl.U(-490645214)
                    val titleColor: Long
                    // An override color always wins. Without one, titles with the icon use palette
                    // d(), and plain nick titles use palette h0 read through its value holder.
                    if (titlePositionColor == null) {
                        if (showIcon) {
                            composerImpl.U(1969933892)
                            titleColor = (composerImpl.k(b8.e_2.a) as c8.a_2).d()
                            composerImpl.p(false)
                        } else {
                            composerImpl.U(1970025156)
                            titleColor = ((composerImpl.k(b8.e_2.a) as c8.a_2).h0.value as androidx.compose.ui.graphics.q_2).a
                            composerImpl.p(false)
                        }
                    } else {
                        titleColor = titlePositionColor.a
                    }
                    composerImpl.p(false)
                    d0_2.b(
                        title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        titleStyle, composerImpl, 0, 3120, 55290
                    )
                    composerImpl.p(true)
                    val smallSpacing = 4f
                    androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.b(empty, smallSpacing))

                    val bodyRowPolicy = androidx.compose.foundation.layout.Q_2.a(horizontalStart, alignTop, composerImpl, 0)
                    val bodyRowHash = composerImpl.P
                    val bodyRowLocals = composerImpl.m()
                    val bodyRowMaterialized = androidx.compose.ui.a_2.c(composerImpl, empty)
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, bodyRowPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composerImpl, bodyRowLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != bodyRowHash) {
                        B2.b_2.z(bodyRowHash, composerImpl, bodyRowHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, bodyRowMaterialized, setModifier)
                    val bodyIconModifier = U_2.g(empty, 16f)
                    // The body row starts with a 16 icon tinted by the override or palette h(). A
                    // 4 spacer follows, then the text from u8.f_2.l, built from the same two
                    // resource strings as the h_2 branch.
                    val bodyIcon = K5.b_2.x(2131231203, 0, composerImpl)
                    val bodyIconPosition = composerImpl.k(positionLocal) as com.mimeza.fromm.feature.chat.component.h_2?
                    val bodyIconPositionColor = bodyIconPosition?.b
                    composerImpl.U(-490624361)
                    val bodyIconTint = bodyIconPositionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).h()
                    composerImpl.p(false)
                    androidx.compose.material3.t_2.a(bodyIcon, null, bodyIconModifier, bodyIconTint, composerImpl, 432, 0)
                    androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.j(empty, smallSpacing))
                    val bodyText = u8.f_2.l(
                        message, M5.d_2.L(2131951910, composerImpl), M5.d_2.L(2131951863, composerImpl), 2
                    )
                    val bodyStyle = (composerImpl.k(typography) as b8.b_2).r
                    val bodyPosition = composerImpl.k(positionLocal) as com.mimeza.fromm.feature.chat.component.h_2?
                    val bodyPositionColor = bodyPosition?.b
                    composerImpl.U(-490605321)
                    val bodyColor = bodyPositionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).h()
                    composerImpl.p(false)
                    d0_2.b(
                        bodyText, null, bodyColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                        bodyStyle, composerImpl, 0, 3120, 55290
                    )
                    W_2.w(composerImpl, true, true, false)
                } else if (message is u8.g_2) {
                    composerImpl.U(2011382066)
                    g(0, composerImpl, null, M5.d_2.L(2131951918, composerImpl))
                    composerImpl.p(false)
                } else {
                    composerImpl.U(2011528758)
                    composerImpl.p(false)
                }
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The stored k9.a_2 gets message, changed and 0; c stores the same with 1, and
                // that third argument is the only difference between the two.
                scope.d = k9.a_2(message, changed, 0)
            }
        }

        /** Thumbnail part of the message preview, chosen by the message type. */
        @JvmStatic
        fun c(message: u8.v_2, composer: androidx.compose.runtime.j, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.W(644840621)
            // This is the same rule as in b: message's bits are added only when changed has
            // neither bit 1 nor bit 2 set.
            val dirty = if ((changed and 6) == 0) (if (composerImpl.i(message)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composerImpl.y()) {
                composerImpl.O()
            } else {
                val rectangle = w_2.a
                val empty = androidx.compose.ui.p_2.b
                // The same thumbnail modifier (b_2.u with 16 and 11, U_2.g with 74, shape
                // y.e_2.a(4f)) is built separately in five branches, so a change to the thumbnail
                // must be made in each of them.
                if (message is u8.a_2) {
                    composerImpl.U(1013449186)
                    val thumbnailModifier = androidx.compose.ui.draw.e_2.b(
                        U_2.g(androidx.compose.foundation.layout.b_2.u(empty, 0.0f, 0.0f, 16f, 0.0f, 11), 74f),
                        y.e_2.a(4f)
                    )
                    val colorsLocal = b8.e_2.a
                    // The box is filled with palette g0, read through its value holder, and
                    // centers a 30 icon tinted with palette j(). No position override is read
                    // here.
                    val boxModifier = androidx.compose.foundation.g_2.f(
                        thumbnailModifier,
                        ((composerImpl.k(colorsLocal) as c8.a_2).g0.value as androidx.compose.ui.graphics.q_2).a,
                        rectangle
                    )
                    val boxPolicy = androidx.compose.foundation.layout.l_2.d(androidx.compose.ui.d_2.e, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.m()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composerImpl, boxModifier)
                    val nodeConstructor = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, boxPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.b_2.z(composerImpl, boxLocals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.I() != boxHash) {
                        B2.b_2.z(boxHash, composerImpl, boxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, boxMaterialized, androidx.compose.ui.node.g_2.c)
                    val iconModifier = U_2.g(empty, 30f)
                    androidx.compose.material3.t_2.a(
                        K5.b_2.x(2131231214, 0, composerImpl), null, iconModifier,
                        (composerImpl.k(colorsLocal) as c8.a_2).j(), composerImpl, 432, 0
                    )
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else if (message is u8.d_2) {
                    composerImpl.U(1014090700)
                    val thumbnailModifier = androidx.compose.ui.draw.e_2.b(
                        U_2.g(androidx.compose.foundation.layout.b_2.u(empty, 0.0f, 0.0f, 16f, 0.0f, 11), 74f),
                        y.e_2.a(4f)
                    )
                    // The image is loaded from message.h directly into the thumbnail modifier,
                    // with no box around it.
                    K5.b_2.c(message.h, thumbnailModifier, null, null, null, null, M5.d_2.d, null, composerImpl, 0, 188)
                    composerImpl.p(false)
                } else if (message is u8.j) {
                    composerImpl.U(1014455446)
                    val thumbnailModifier = androidx.compose.ui.draw.e_2.b(
                        U_2.g(androidx.compose.foundation.layout.b_2.u(empty, 0.0f, 0.0f, 16f, 0.0f, 11), 74f),
                        y.e_2.a(4f)
                    )
                    val boxPolicy = androidx.compose.foundation.layout.l_2.d(androidx.compose.ui.d_2.a, false)
                    val boxHash = composerImpl.P
                    val boxLocals = composerImpl.m()
                    val boxMaterialized = androidx.compose.ui.a_2.c(composerImpl, thumbnailModifier)
                    val nodeConstructor = androidx.compose.ui.node.g_2.b
                    composerImpl.Y()
                    if (composerImpl.O) {
                        composerImpl.l(nodeConstructor)
                    } else {
                        composerImpl.i0()
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, boxPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.b_2.z(composerImpl, boxLocals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.I() != boxHash) {
                        B2.b_2.z(boxHash, composerImpl, boxHash, setHash)
                    }
                    androidx.compose.runtime.b_2.z(composerImpl, boxMaterialized, androidx.compose.ui.node.g_2.c)
                    val fillMaxSize = U_2.c
                    // The image fills the box through U_2.c and is passed 48 in place of c's
                    // changed value.
                    K5.b_2.c(message.h, fillMaxSize, null, null, null, null, M5.d_2.d, null, composerImpl, 48, 188)
                    // Dimmed overlay over the image
                    androidx.compose.foundation.layout.b_2.e(
                        composerImpl,
                        androidx.compose.foundation.g_2.f(fillMaxSize, (composerImpl.k(b8.e_2.a) as c8.a_2).c(), rectangle)
                    )
                    composerImpl.p(true)
                    composerImpl.p(false)
                } else if (message is u8.h_2) {
                    composerImpl.U(1015109112)
                    // The thumbnail is drawn only when message.m is true. m being true requires l
                    // to be non-null, or the !! throws NullPointerException.
                    if (message.m) {
                        val thumbnailModifier = androidx.compose.ui.draw.e_2.b(
                            U_2.g(androidx.compose.foundation.layout.b_2.u(empty, 0.0f, 0.0f, 16f, 0.0f, 11), 74f),
                            y.e_2.a(4f)
                        )
                        val attachment = message.l!!
                        B2.a_2.T(0, composerImpl, thumbnailModifier, attachment.a())
                    }
                    composerImpl.p(false)
                } else if (message is u8.f_2) {
                    composerImpl.U(1015517785)
                    // The thumbnail is drawn only when message.l is true, and that requires k to
                    // be non-null, or the !! throws.
                    if (message.l) {
                        val thumbnailModifier = androidx.compose.ui.draw.e_2.b(
                            U_2.g(androidx.compose.foundation.layout.b_2.u(empty, 0.0f, 0.0f, 16f, 0.0f, 11), 74f),
                            y.e_2.a(4f)
                        )
                        val attachment = message.k!!
                        B2.a_2.T(0, composerImpl, thumbnailModifier, attachment.a())
                    }
                    composerImpl.p(false)
                } else {
                    // Messages of any other kind get no thumbnail, so the row's text column starts
                    // at its leading edge.
                    composerImpl.U(1015891273)
                    composerImpl.p(false)
                }
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = k9.a_2(message, changed, 1)
            }
        }

        @JvmStatic
        fun d(
            changed: Int,
            defaults: Int,
            composer: androidx.compose.runtime.j,
            modifier: s_2?,
            onClickBack: kd.a_2<*>,
            onClickAction: kd.a_2<*>?,
            showAction: Boolean,
        ) {
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.W(-824887193)
            // Modifier's bits are always forced to 6. For example, with changed = 0 and defaults =
            // 10: bit 2 gives changed | 0x36 = 54, the back callback adds 128 when i is false, and
            // bit 8 adds 0xc00, giving 3254. Then 3254 & 0x493 = 1170, so with y() true the body
            // is skipped.
            var dirty = changed or 6
            val showActionDefault = defaults and 2
            if (showActionDefault != 0) {
                dirty = changed or 0x36
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(showAction)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.i(onClickBack)) 256 else 128)
            }
            val actionDefault = defaults and 8
            var actionValue: kd.a_2<*>?
            if (actionDefault != 0) {
                dirty = dirty or 0xc00
                actionValue = onClickAction
            } else if ((changed and 0xc00) == 0) {
                actionValue = onClickAction
                dirty = dirty or (if (composerImpl.i(onClickAction)) 2048 else 1024)
            } else {
                actionValue = onClickAction
            }
            var showActionValue = showAction
            val resultModifier: s_2?
            if ((dirty and 0x493) == 1170 && composerImpl.y()) {
                composerImpl.O()
                resultModifier = modifier
            } else {
                // Defaults are applied only when the body runs: bit 2 turns showAction into false,
                // and bit 8 turns onClickAction into null. In the skip branch, the values passed
                // in are kept.
                if (showActionDefault != 0) {
                    showActionValue = false
                }
                if (actionDefault != 0) {
                    actionValue = null
                }
                val title = l9.c_2.a
                // The back and action lambdas are wrapped by g_2.d with fixed keys. The action
                // part gets the values after defaults were applied, so with defaults bit 8 set no
                // action callback reaches the bar.
                val navigationIcon = androidx.compose.runtime.internal.g_2.d(
                    610029032, X7.d_2(5, onClickBack), composerImpl
                )
                val actions = androidx.compose.runtime.internal.g_2.d(
                    864418439, X9.e_2(actionValue, showActionValue), composerImpl
                )
                val empty = androidx.compose.ui.p_2.b
                // The bar is always drawn on p_2.b, and p_2.b is what is stored for the next call.
                // The flags pass modifier's bits through dirty and 0xe, combined with 0x6d80.
                com.mimeza.fromm.feature.chat.component.d_2.d(
                    empty, null, title, navigationIcon, actions, composerImpl, dirty and 0xe or 0x6d80, 2
                )
                resultModifier = empty
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The stored ProfileItemComposable gets the possibly defaulted showActionValue and
                // actionValue, together with the original changed and defaults.
                scope.d = ProfileItemComposable(resultModifier, showActionValue, onClickBack, actionValue, changed, defaults)
            }
        }

        @JvmStatic
        fun e(
            count: Int,
            changed: Int,
            composer: androidx.compose.runtime.j,
            modifier: s_2?,
            imageUrl: String?,
            title: String?,
        ) {
            // The same resource id is given to two slots of the image call, so both of those slots
            // show the same drawable.
            val placeholderRes = 2131231218
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.W(-1250480170)
            // Modifier's bits are forced to 6. For example, with changed = 0 and g(imageUrl),
            // g(title) and e(count) all false, dirty is 6 | 16 | 128 | 1024 = 1174, and 1174 &
            // 0x493 = 1170, so with y() true nothing is drawn.
            val dirty = changed or 6 or (if (composerImpl.g(imageUrl)) 32 else 16) or
                (if (composerImpl.g(title)) 256 else 128) or (if (composerImpl.e(count)) 2048 else 1024)
            val resultModifier: s_2?
            if ((dirty and 0x493) == 1170 && composerImpl.y()) {
                composerImpl.O()
                resultModifier = modifier
            } else {
                val rowHeight = 64f
                val empty = androidx.compose.ui.p_2.b
                // The row is 64 high, with b_2.r given 24 and 8, and its children are centered
                // vertically.
                val rowModifier = androidx.compose.foundation.layout.b_2.r(U_2.b(empty, rowHeight), 24f, 8f)
                val centerVertically = androidx.compose.ui.d_2.F
                val rowPolicy = androidx.compose.foundation.layout.Q_2.a(
                    androidx.compose.foundation.layout.h_2.a, centerVertically, composerImpl, 48
                )
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                val nodeConstructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.b_2.z(composerImpl, rowLocals, androidx.compose.ui.node.g_2.e)
                val setHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.I() != rowHash) {
                    B2.b_2.z(rowHash, composerImpl, rowHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, rowMaterialized, androidx.compose.ui.node.g_2.c)
                // The image is 48, clipped with y.e_2.a. dirty shr 3 and 0xe passes imageUrl's
                // bits into the image call's first slot.
                K5.b_2.c(
                    imageUrl, androidx.compose.ui.draw.e_2.b(U_2.g(empty, 48f), y.e_2.a), placeholderRes, placeholderRes,
                    null, null, M5.d_2.d, null, composerImpl, dirty shr 3 and 0xe, 176
                )
                androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.j(empty, 16f))
                if (!(1.0f > 0.0)) {
                    x.a_2.a("invalid weight; must be greater than zero")
                }
                // In Compose, a weight of 1 with fill true gives the title all the width left in
                // the row, so the icon and count are pushed to the end. The title is cut at two of
                // its parameters (2 and 1).
                val weight = LayoutWeightElement(1.0f, true)
                val typography = b8.e_2.b
                val titleStyle = (composerImpl.k(typography) as b8.b_2).k
                val colorsLocal = b8.e_2.a
                d0_2.b(
                    title, weight, (composerImpl.k(colorsLocal) as c8.a_2).B(), 0L, null, null, null, 0L, null, null,
                    0L, 2, false, 1, 0, null, titleStyle, composerImpl, dirty shr 6 and 0xe, 3120, 55288
                )
                androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.j(empty, 12f))
                val iconModifier = U_2.g(empty, 18f)
                androidx.compose.foundation.g_2.b(
                    K5.b_2.x(2131231196, 0, composerImpl), null, iconModifier, null, null, 0.0f, null,
                    composerImpl, 432, 120
                )
                // The count text is formatted from a string resource with count as its only
                // argument, in style u and palette D().
                val countText = M5.d_2.M(2131952079, arrayOf<Any>(count), composerImpl)
                val countStyle = (composerImpl.k(typography) as b8.b_2).u
                d0_2.b(
                    countText, null, (composerImpl.k(colorsLocal) as c8.a_2).D(), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, countStyle, composerImpl, 0, 0, 65530
                )
                composerImpl.p(true)
                resultModifier = empty
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = M7.a_2(resultModifier, imageUrl, title, count, changed, 2)
            }
        }

        @JvmStatic
        fun f(
            appFeature: com.mimeza.fromm.fan.a_2,
            mediaPicker: com.mimeza.fromm.core.platform.media.m_2,
            enabled: Boolean,
            mediaDetailFeature: ba.c_2,
            showDialog: kd.k_2<*, *>,
            showSnackBar: kd.k_2<*, *>,
            composer: androidx.compose.runtime.j,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.W(408827154)
            // Each of the six parameters adds one of two bits. With changed = 0 and every check
            // false, dirty is 2 | 16 | 128 | 1024 | 8192 | 65536 = 74898, which equals dirty and
            // 0x12493, so with y() true the host is not rebuilt.
            val dirty = changed or (if (composerImpl.i(appFeature)) 4 else 2) or
                (if (composerImpl.i(mediaPicker)) 32 else 16) or (if (composerImpl.h(enabled)) 256 else 128) or
                (if (composerImpl.i(mediaDetailFeature)) 2048 else 1024) or
                (if (composerImpl.i(showDialog)) 16384 else 8192) or
                (if (composerImpl.i(showSnackBar)) 131072 else 65536)
            if ((0x12493 and dirty) == 74898 && composerImpl.y()) {
                composerImpl.O()
            } else {
                val navController = androidx.navigation.compose.o_2.i(emptyArray<F_2>(), composerImpl)
                composerImpl.V(1890788296)
                // Without a ViewModelStoreOwner this throws IllegalStateException, so the host
                // must be placed under one. When the owner is a k_2, its default creation extras
                // are used; otherwise T0.a_2.b is used.
                val owner = U0.b_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = M5.d_2.t(owner, composerImpl)
                composerImpl.V(1729797275)
                val extras = if (owner is androidx.lifecycle.k_2) owner.defaultViewModelCreationExtras else T0.a_2.b
                val viewModel = t3.a_2.K(MyProfileViewModel::class.java, owner, factory, extras, composerImpl)
                composerImpl.p(false)
                composerImpl.p(false)
                val profileViewModel = viewModel as MyProfileViewModel
                composerImpl.U(1113865148)
                val viewModelChanged = composerImpl.i(profileViewModel)
                // All checks run so the composer records every slot
                val invalid = (((dirty and 0x70) == 32) || composerImpl.i(mediaPicker)) or viewModelChanged or
                    ((dirty and 0x380) == 256) or composerImpl.i(appFeature) or composerImpl.i(navController) or
                    ((0xe000 and dirty) == 16384) or composerImpl.i(mediaDetailFeature) or
                    ((dirty and 0x70000) == 131072)
                // A new route builder is made and passed to f0 only when invalid is true or I()
                // returns the i.a marker; otherwise the value from I() is used as the builder. Bit
                // checks cover mediaPicker, enabled, showDialog and showSnackBar, while
                // appFeature, navController, mediaDetailFeature and the view model go through i().
                // Any new value captured by the builder must be added to invalid as well.
                var cached = composerImpl.I()
                if (invalid || cached === androidx.compose.runtime.i.a) {
                    val routeBuilder = com.mimeza.fromm.feature.fan.profile.route.a_2(
                        profileViewModel, mediaPicker, enabled, appFeature, navController, showDialog,
                        mediaDetailFeature, showSnackBar
                    )
                    composerImpl.f0(routeBuilder)
                    cached = routeBuilder
                }
                val builder = cached as kd.k_2<*, *>
                composerImpl.p(false)
                // The host starts at route "myprofile", and every destination comes from the
                // builder.
                androidx.navigation.compose.o_2.d(
                    navController, "myprofile", null, null, null, null, null, null, builder, composerImpl, 0, 1020
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The stored I9.j gets the six original parameters, changed and 0. The view model
                // and navController are not stored, because they are obtained again inside the
                // body.
                scope.d = I9.j(appFeature, mediaPicker, enabled, mediaDetailFeature, showDialog, showSnackBar, changed, 0)
            }
        }

        /** Row with an icon and a status text. */
        @JvmStatic
        fun g(changed: Int, composer: androidx.compose.runtime.j, modifier: s_2?, text: String?) {
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.W(85310680)
            // Modifier's bits are forced to 0x30. For example, with changed = 0 and g(text) false,
            // dirty is 2 | 48 = 50, and 50 & 0x13 = 18, so with y() true the body is skipped.
            val dirty = (if (composerImpl.g(text)) 4 else 2) or changed or 0x30
            val resultModifier: s_2?
            if ((dirty and 0x13) == 18 && composerImpl.y()) {
                composerImpl.O()
                resultModifier = modifier
            } else {
                // The row aligns its children to the top with d_2.E and always uses p_2.b rather
                // than the modifier argument. p_2.b is also what is stored for the next call.
                val rowPolicy = androidx.compose.foundation.layout.Q_2.a(
                    androidx.compose.foundation.layout.h_2.a, androidx.compose.ui.d_2.E, composerImpl, 0
                )
                val rowHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val empty = androidx.compose.ui.p_2.b
                val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, empty)
                val nodeConstructor = androidx.compose.ui.node.g_2.b
                composerImpl.Y()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                androidx.compose.runtime.b_2.z(composerImpl, rowPolicy, androidx.compose.ui.node.g_2.f)
                androidx.compose.runtime.b_2.z(composerImpl, rowLocals, androidx.compose.ui.node.g_2.e)
                val setHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.I() != rowHash) {
                    B2.b_2.z(rowHash, composerImpl, rowHash, setHash)
                }
                androidx.compose.runtime.b_2.z(composerImpl, rowMaterialized, androidx.compose.ui.node.g_2.c)
                val iconModifier = U_2.g(empty, 18f)
                val icon = K5.b_2.x(2131231197, 0, composerImpl)
                val positionLocal = com.mimeza.fromm.feature.chat.component.i.a
                val position = composerImpl.k(positionLocal) as com.mimeza.fromm.feature.chat.component.h_2?
                var positionColor: androidx.compose.ui.graphics.q_2? = null
                val iconPositionColor = position?.b
                composerImpl.U(509406573)
                val iconTint = iconPositionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).d()
                composerImpl.p(false)
                androidx.compose.material3.t_2.a(icon, null, iconModifier, iconTint, composerImpl, 432, 0)
                androidx.compose.foundation.layout.b_2.e(composerImpl, U_2.j(empty, 8f))
                val style = (composerImpl.k(b8.e_2.b) as b8.b_2).r
                val textPosition = composerImpl.k(positionLocal) as com.mimeza.fromm.feature.chat.component.h_2?
                if (textPosition != null) {
                    positionColor = textPosition.b
                }
                composerImpl.U(509415917)
                // Icon and text read the local i.a separately, but with no override both fall back
                // to palette d(). The text is limited by the same 2 values as the other preview
                // texts.
                val textColor = positionColor?.a ?: (composerImpl.k(b8.e_2.a) as c8.a_2).d()
                composerImpl.p(false)
                d0_2.b(
                    text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2, 0, null,
                    style, composerImpl, dirty and 0xe, 3120, 55290
                )
                composerImpl.p(true)
                resultModifier = empty
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The stored N9.a_2 gets text, the modifier used, changed and 7.
                scope.d = N9.a_2(text, resultModifier, changed, 7)
            }
        }

        @JvmStatic
        fun h(
            appFeature: com.mimeza.fromm.fan.a_2,
            homeFeature: F9.a_2,
            paidServiceTermUrl: String,
            showDialog: kd.k_2<*, *>,
            composer: androidx.compose.runtime.j,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.W(-137990791)
            // The third slot checks a fixed string literal rather than a parameter. With changed =
            // 0 and every check false, dirty is 2 | 16 | 128 | 1024 | 8192 = 9362, which equals
            // dirty and 0x2493, so with y() true nothing is rebuilt.
            val dirty = changed or (if (composerImpl.i(appFeature)) 4 else 2) or
                (if (composerImpl.i(homeFeature)) 32 else 16) or
                (if (composerImpl.g("https://pages.app.example/purchase")) 256 else 128) or
                (if (composerImpl.g(paidServiceTermUrl)) 2048 else 1024) or
                (if (composerImpl.i(showDialog)) 16384 else 8192)
            if ((dirty and 0x2493) == 9362 && composerImpl.y()) {
                composerImpl.O()
            } else {
                val navController = androidx.navigation.compose.o_2.i(emptyArray<F_2>(), composerImpl)
                val topStart = androidx.compose.ui.d_2.a
                composerImpl.U(755751654)
                // All checks run so the composer records every slot
                val invalid = ((dirty and 0x380) == 256) or
                    (((0xe000 and dirty) == 16384) or composerImpl.i(navController) or composerImpl.i(appFeature)) or
                    ((dirty and 0x1c00) == 2048) or composerImpl.i(homeFeature)
                var cached = composerImpl.I()
                if (invalid || cached === androidx.compose.runtime.i.a) {
                    val routeBuilder = com.mimeza.fromm.feature.ticket.route.a_2(
                        navController, showDialog, appFeature, paidServiceTermUrl, homeFeature
                    )
                    composerImpl.f0(routeBuilder)
                    cached = routeBuilder
                }
                val builder = cached as kd.k_2<*, *>
                composerImpl.p(false)
                // The host starts at route "main" and is aligned to d_2.a, with 3072 as its
                // changed flags.
                androidx.navigation.compose.o_2.d(
                    navController, "main", null, topStart, null, null, null, null, builder, composerImpl, 3072, 1012
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The stored H9.c_2 gets the four original parameters and changed; the
                // navController is obtained again inside the body.
                scope.d = H9.c_2(appFeature, homeFeature, paidServiceTermUrl, showDialog, changed)
            }
        }

        @JvmStatic
        fun i(
            representation: Y4.m_2,
            baseUrl: String,
            rangedUri: Y4.j,
            flags: Int,
            httpRequestHeaders: Map<*, *>,
        ): m5.o_2 {
            // The data URI comes from n5.a_2.L applied to baseUrl and rangedUri.c. The range start
            // is rangedUri.a and the length is rangedUri.b. When representation.a() is null, the
            // cache key is built from the first entry of representation.b, so that list must not
            // be empty, or the [0] access throws.
            val uri = n5.a_2.L(baseUrl, rangedUri.c)
            val start = rangedUri.a
            val length = rangedUri.b
            val cacheKey = representation.a()
                ?: n5.a_2.L((representation.b[0] as Y4.b_2).a, rangedUri.c).toString()
            n5.a_2.n(uri, "The uri must be set.")
            // n5.a_2.n is given the URI and the message "The uri must be set." before the spec is
            // built with the fixed value 1, null, the headers, the range, the cache key and flags.
            return m5.o_2(uri, 1, null, httpRequestHeaders, start, length, cacheKey, flags)
        }

        @JvmStatic
        fun j(callable: Callable<*>): tc.p_2 {
            try {
                // The call, the non-null check through Ac.d_2.a and the cast to tc.p_2 all sit
                // inside the try. Any failure among them, including a ClassCastException, is
                // passed to io.reactivex.internal.util.a_2.c, and the throwable it returns is
                // thrown.
                val result = callable.call()
                Ac.d_2.a(result, "Scheduler Callable result can't be null")
                return result as tc.p_2
            } catch (e: Throwable) {
                throw io.reactivex.internal.util.a_2.c(e)
            }
        }

        /** Internal JVM name of [klass], with '/' between packages and '$' for nested classes. */
        @JvmStatic
        fun k(
            klass: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
            typeMappingConfiguration: kotlin.reflect.jvm.internal.impl.load.kotlin.h_2,
        ): String {
            val container = klass.f_4()
            var name: Kd.f_2? = klass.name
            // A null name, or one whose b is true, is replaced by Kd.h_2.c before its identifier
            // is taken.
            if (name == null || name.b) {
                name = Kd.h_2.c
            }
            val identifier = name!!.c()
            // For a class whose container is a C_2, the identifier alone is returned when
            // fqName.d() is true. Otherwise the q0 form of the package name, built with '.' and
            // '/', is joined to the identifier by '/'.
            if (container is C_2) {
                val fqName = (container as A_2).f
                if (fqName.d()) {
                    return identifier
                }
                return ae.r_2.q0(fqName.b(), '.', '/') + "/" + identifier
            }
            // A nested class recurses into its containing class and appends '$' and its
            // identifier, so each level of nesting adds one '$' segment. Any other kind of
            // container throws IllegalArgumentException naming both the container and the class.
            val containingClass = container as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
                ?: throw IllegalArgumentException("Unexpected container: $container for $klass")
            return k(containingClass, typeMappingConfiguration) + "\$" + identifier
        }

        @JvmStatic
        fun n(constraints: Long, softWrap: Boolean, overflow: Int, intrinsicWidth: Float): Long {
            // Because && binds tighter than ||, maxWidth is Int.MAX_VALUE in two cases: softWrap
            // is false and overflow is none of 2, 4 and 5, or Y.a_2.d(constraints) is false on its
            // own. For example, softWrap = false with overflow = 1 always gives Int.MAX_VALUE;
            // with overflow = 2, Y.a_2.h(constraints) is used when d() accepts the constraints.
            val maxWidth = if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !Y.a_2.d(constraints)) {
                Int.MAX_VALUE
            } else {
                Y.a_2.h(constraints)
            }
            // The width is qd.j.c applied to f_2.p(intrinsicWidth), Y.a_2.j(constraints) and
            // maxWidth. When j already equals maxWidth, maxWidth is used directly. The height
            // comes from the constraints' g, and 0 is passed for both minimum slots.
            return D6.n_2.o(
                0,
                if (Y.a_2.j(constraints) != maxWidth) {
                    qd.j.c(androidx.compose.foundation.text.f_2.p(intrinsicWidth), Y.a_2.j(constraints), maxWidth)
                } else {
                    maxWidth
                },
                0,
                Y.a_2.g(constraints)
            )
        }

        /** Value of the `&`-separated [query] part matched by [key], or an empty string. */
        @JvmStatic
        fun o(key: String, query: String): String {
            // Parts are scanned in order, so for a repeated key the first part that w0 accepts
            // wins. The value is that part with its first key.length characters removed, so key
            // must carry its own separator: if w0 accepts "id=42" for key "id=", the result is
            // "42".
            for (part in ae.k_2.U0(query, arrayOf("&"), 6)) {
                if (ae.k_2.w0(part, key, false)) {
                    return part.substring(key.length)
                }
            }
            return ""
        }

        @JvmStatic
        fun p(callable: Uc.c_2): Jc.g_2 {
            return I(callable.get() as Jc.a_2)
        }

        /** Builds the query for Adobe RTMP authentication. */
        @JvmStatic
        fun q(user: String, password: String, salt: String, serverChallenge: String, opaque: String): String {
            // %08x formats the int as 8 hex digits, and a negative int is printed as its unsigned
            // 32-bit value, so the challenge is always exactly 8 characters.
            val challenge = String.format("%08x", Random().nextInt())
            var hash = L(user + salt + password)
            // A non-empty opaque is appended to the first hash and takes precedence;
            // serverChallenge is used only when opaque is empty. With both empty, the second hash
            // covers only the first hash plus the challenge.
            if (opaque.length > 0) {
                hash = hash + opaque
            } else if (serverChallenge.length > 0) {
                hash = hash + serverChallenge
            }
            val response = L(hash + challenge)
            val query = b0.e_2.o("?authmod=adobe&user=", user, "&challenge=", challenge, "&response=")
                .append(response).toString()
            // The opaque parameter is added to the query only when opaque is non-empty, which
            // matches its use in the hash above.
            return if (opaque.length > 0) W_2.n(query, "&opaque=", opaque) else query
        }

        @JvmStatic
        fun r(
            cache: com.sendbird.android.internal.caching.e_2,
            channelUrl: String,
            defaults: Int,
        ): com.sendbird.android.channel.j? {
            // Bit 2 of defaults becomes the Boolean passed to r0. For example, defaults = 2 or 3
            // passes true, and 0 or 1 passes false.
            return cache.r0(channelUrl, (defaults and 2) != 0)
        }

        @JvmStatic
        fun s(context: Context, attributes: TypedArray, index: Int): ColorStateList? {
            // A non-zero resource id is tried first through l0.a_2.getColorStateList. The fallback
            // to the array's own getColorStateList covers three cases: the attribute is an inline
            // color (getResourceId returns the default 0), the lookup returns null, or the index
            // has no value, in which case the result is null.
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = l0.a_2.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return attributes.getColorStateList(index)
        }

        @JvmStatic
        fun t(context: Context, tintTypedArray: I_2, index: Int): ColorStateList? {
            // This follows the same order as s, but reads from the TypedArray in tintTypedArray.c
            // and falls back to tintTypedArray.o(index) instead of the array itself.
            val attributes = tintTypedArray.c as TypedArray
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                if (resourceId != 0) {
                    val colorStateList = l0.a_2.getColorStateList(context, resourceId)
                    if (colorStateList != null) {
                        return colorStateList
                    }
                }
            }
            return tintTypedArray.o(index)
        }

        @JvmStatic
        fun u(context: Context, attributes: TypedArray, index: Int): Drawable? {
            // This follows the same order as s, but for drawables: a non-zero resource id goes
            // through t3.a_2.v first, and getDrawable on the array is the fallback.
            if (attributes.hasValue(index)) {
                val resourceId = attributes.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = t3.a_2.v(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return attributes.getDrawable(index)
        }

        /** First representation of the first adaptation set of the given [type], or null. */
        @JvmStatic
        fun v(period: Y4.h_2, type: Int): Y4.m_2? {
            val adaptationSets = period.c
            val size = adaptationSets.size
            // Only the first adaptation set whose type matches is considered. If its
            // representation list is empty, null is returned even when a later set of the same
            // type has representations.
            val index = (0 until size).indexOfFirst { (adaptationSets[it] as Y4.a_2).b == type }
            if (index != -1) {
                val representations = (period.c[index] as Y4.a_2).c
                if (!representations.isEmpty()) {
                    return representations[0] as Y4.m_2
                }
            }
            return null
        }

        /** Builds the query for Limelight RTMP authentication. */
        @JvmStatic
        fun w(user: String, password: String, nonce: String, app: String): String {
            // nc is always 00000001. cnonce is 8 random hex digits, and a negative int also prints
            // as 8 digits.
            val nc = String.format("%08x", 1)
            val cnonce = String.format("%08x", Random().nextInt())
            var path = app
            // The app path is cut at its first '?'. For example, "live?x=1" becomes "live", and
            // "/_definst_" is appended when w0 rejects the path with "/".
            val queryIndex = ae.k_2.F0(path, "?", 0, false, 6)
            if (queryIndex >= 0) {
                path = path.substring(0, queryIndex)
            }
            val fullPath = if (!ae.k_2.w0(path, "/", false)) path + "/_definst_" else path
            // The response is c_2.a of six ':'-joined parts: c_2.a of user, "live" and password;
            // nonce; nc; cnonce; "auth"; and c_2.a of "publish:/" plus the full path.
            val response = com.pedro.common.c_2.a(
                com.pedro.common.c_2.a("$user:live:$password") + ":" + nonce + ":" + nc + ":" + cnonce +
                    ":auth:" + com.pedro.common.c_2.a("publish:/$fullPath")
            )
            // The query lists authmod, user, nonce, cnonce, nc and response in that order. cnonce
            // and nc are the same values that went into the response.
            val builder = b0.e_2.o("?authmod=llnw&user=", user, "&nonce=", nonce, "&cnonce=")
            b0.e_2.v(builder, cnonce, "&nc=", nc, "&response=")
            return builder.append(response).toString()
        }

        @JvmStatic
        fun x(source: Da.c_2): com.sendbird.android.auth.internal.utils.h_2 {
            var id: String? = source.p()
            // An empty id is treated the same as null. A non-empty id always wins; otherwise m()
            // must be non-null, or the !! throws NullPointerException, and its value is converted
            // with toLong for g_2.
            if (id == null || id.length == 0) {
                id = null
            }
            if (id != null) {
                return com.sendbird.android.auth.internal.utils.f_2(id)
            }
            val value = source.m()!!.toLong()
            return com.sendbird.android.auth.internal.utils.g_2(value)
        }

        @JvmStatic
        fun y(lazyValue: Sd.j<*>, property: rd.x_2<*>): Any? {
            // property is not used. Each call invokes lazyValue and returns its result, so any
            // caching depends on lazyValue itself.
            return lazyValue.invoke()
        }

        /** Returns [text] with the first occurrence of [word] drawn in the highlight color. */
        @JvmStatic
        fun z(text: String, word: String, composer: androidx.compose.runtime.j): androidx.compose.ui.text.g_2 {
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.U(1453912270)
            val builder = androidx.compose.ui.text.d_2()
            // A word that is not found gives -1, and the text is then appended unchanged. For
            // example, "hello world" with "wor" gives index 6 and end 9, so the pieces are "hello
            // ", a highlighted "wor" and "ld".
            val wordIndex = ae.k_2.F0(text, word, 0, false, 6)
            val wordEndIndex = word.length + wordIndex
            if (wordIndex < 0) {
                builder.c(text)
            } else {
                builder.c(text.substring(0, wordIndex))
                val styleIndex = builder.e(
                    androidx.compose.ui.text.H_2(
                        (composerImpl.k(b8.e_2.a) as c8.a_2).f(), 0L, null, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65534
                    )
                )
                // The style index from e() is passed to d() in finally, so the pushed style is
                // closed even if appending the word throws.
                try {
                    builder.c(word)
                } finally {
                    builder.d(styleIndex)
                }
                builder.c(text.substring(wordEndIndex, text.length))
            }
            val result = builder.f()
            composerImpl.p(false)
            return result
        }
    }
}
