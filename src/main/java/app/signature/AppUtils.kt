/*
 * Groups one class's interface implementations with a set of static helpers, some of them
 * independent of each other. The instance methods either delegate to outside calls or do nothing.
 * The suspend signer check reads the first signing certificate of a fixed package, compares a
 * value derived from its public key with a stored string, then runs a background check and
 * combines the two results. The companion holds helpers for SQL-style placeholders, log lines,
 * object tags, flow collection, coroutine error handling and duration rounding and formatting,
 * plus several shared instances and a mutable shared state.
 */
package app.signature

import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import cache.DiskCache
import com.google.android.gms.internal.measurement.ia_2
import com.google.android.gms.internal.play_billing.u3_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.zipoapps.premiumhelper.util.i0_2
import components.ComponentContainer
import components.ComponentFactory
import dispatch.ContextRunner
import flowabort.CollectionAbortedException
import keys.Key
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.m_2
import kotlinx.coroutines.flow.q_2
import kotlinx.coroutines.internal.p_2
import kotlinx.coroutines.l0_2
import kotlinx.coroutines.z_2
import measurement.MeasurementFlags
import measurement.ValueSupplier
import sentinels.FlowSentinels
import shared.SharedState
import signing.BackgroundCheck
import tasks.ScheduledTask
import tasks.WorkQueue
import tasks.WorkRunner
import transform.Transformer
import writers.CacheWriter
import java.io.ByteArrayInputStream
import java.io.File
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.NoSuchElementException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

open class AppUtils : ComponentFactory, Transformer, ValueSupplier, DiskCache {
    override fun put(key: Key, writer: CacheWriter) {
    }

    /**
     * Forwards the container unchanged to the registrar's component lambda and returns whatever it
     * builds.
     */
    override fun create(container: ComponentContainer): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun get(key: Key): File? {
        return null
    }

    override fun get(): Any {
        @Suppress("UNUSED_VARIABLE")
        val flags = MeasurementFlags.flags
        return ia_2.d.zza().c0()
    }

    /**
     * The cast throws a ClassCastException for any argument that is not a u3_2, so callers must
     * pass only that type.
     */
    override fun apply(obj: Any): Any? {
        return (obj as u3_2).b()
    }

    /**
     * Returns true only when both the signer comparison and the background check return true.
     */
    suspend fun isSignatureValid(context: ContextWrapper): Boolean {
        val expectedPackage = "com.zipoapps.testykal"
        val expectedIssuer = "2e1a4db5f9be9d82747e791845a00669205f3c4"

        val isExpectedSigner = try {
            // API 28 and up read signers through signingInfo, while older versions use the
            // deprecated signatures field. In both cases only the first entry is checked, and a
            // missing or empty array gives a null signature.
            val signature: Signature? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val packageInfo = i0_2.i(
                    context,
                    expectedPackage,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                packageInfo?.signingInfo?.apkContentsSigners?.takeIf { it.isNotEmpty() }?.get(0)
            } else {
                @Suppress("DEPRECATION")
                val packageInfo = i0_2.i(
                    context,
                    expectedPackage,
                    PackageManager.GET_SIGNATURES
                )
                @Suppress("DEPRECATION")
                packageInfo?.signatures?.takeIf { it.isNotEmpty() }?.get(0)
            }

            if (signature == null) {
                false
            } else {
                // The raw signature bytes are parsed as an X.509 certificate; a result of any
                // other certificate type becomes null, which makes the check false.
                val certificate = ByteArrayInputStream(signature.toByteArray()).use { input ->
                    CertificateFactory
                        .getInstance("X509")
                        .generateCertificate(input) as? X509Certificate
                }

                // Compares the stored string with the value i0_2.q derives from the public key's
                // string form.
                certificate != null && expectedIssuer == i0_2.q(certificate.publicKey.toString())
            }
        } catch (e: Exception) {
            false
        }

        // The background check always runs, whatever the signer check returned
        val backgroundResult = ContextRunner.withContext(l0_2.b, BackgroundCheck(context, null)) as Boolean

        return isExpectedSigner && backgroundResult
    }

    companion object {
        @JvmStatic
        fun log(task: ScheduledTask, queue: WorkQueue, message: String?) {
            // The message is left-aligned and padded to 22 characters so task names line up; a
            // null message prints as "null".
            WorkRunner.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
        }

        /** Appends `count` question marks separated by commas. */
        @JvmStatic
        fun appendPlaceholders(builder: StringBuilder, count: Int) {
            // A count of zero or less appends nothing. Otherwise, for example, 3 appends "?,?,?"
            // with no trailing comma.
            if (count <= 0) {
                return
            }
            val marks: MutableList<String?> = ArrayList(count)
            for (index in 0 until count) {
                marks.add("?")
            }
            builder.append(marks.joinToString(separator = ","))
        }

        @JvmStatic
        fun appendShortClassTag(sb: StringBuilder, obj: Any?) {
            val str: String
            if (obj == null) {
                str = "null"
            } else {
                // Anonymous classes have an empty simple name, so the fully qualified name is cut
                // after its last dot instead. A result of null appends just "null", while an
                // object appends, for example, "Foo{1b6d3586" with its identity hash in hex.
                var simpleName = obj.javaClass.simpleName
                if (simpleName.length <= 0) {
                    simpleName = obj.javaClass.name
                    val lastDot = simpleName.lastIndexOf('.')
                    if (lastDot > 0) {
                        simpleName = simpleName.substring(lastDot + 1)
                    }
                }
                sb.append(simpleName)
                sb.append('{')
                str = Integer.toHexString(System.identityHashCode(obj))
            }
            sb.append(str)
        }

        @JvmStatic
        fun checkNotNullFromProvides(obj: Any?) {
            if (obj == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Returns the flow itself when it is a state flow or already distinct with the default
         * key selector and equivalence; otherwise wraps it.
         */
        @JvmStatic
        fun distinctUntilChanged(flow: m_2): kotlinx.coroutines.flow.b_2 {
            // Flows that are q_2 are returned unwrapped.
            if (flow is q_2) {
                return flow
            }
            val keySelector = kotlinx.coroutines.flow.d_2.a_6
            val areEquivalent = kotlinx.coroutines.flow.d_2.b_4
            val candidate: Any = flow
            // A flow that is already wrapped with the same key selector and equivalence objects,
            // compared by identity, is returned as is, which avoids nesting wrappers.
            if (candidate is kotlinx.coroutines.flow.a_2<*> &&
                candidate.d === keySelector && candidate.e === areEquivalent
            ) {
                return flow
            }
            return kotlinx.coroutines.flow.a_2(flow)
        }

        /**
         * Returns the first value of the given flow.
         *
         * If the flow is empty, throws a [NoSuchElementException].
         */
        @JvmStatic
        suspend fun first(flow: i_2): Any? {
            val noValue = FlowSentinels.NULL_VALUE
            val result = Ref.ObjectRef<Any?>()
            // The sentinel starts in result so that a flow emitting null can be told apart from a
            // flow that emitted nothing.
            result.element = noValue
            val collector = kotlinx.coroutines.flow.e_2(result)
            try {
                flow.a(collector)
            } catch (e: CollectionAbortedException) {
                // An abort owned by this collector only marks the early stop after the first
                // value. An abort owned by any other collector is rethrown so that the outer
                // collection ends as well.
                if (e.owner !==
                    collector
                ) throw e
            }

            val value = result.element
            return if (value !== noValue) value else throw NoSuchElementException(
                "Expected at least one element"
            )
        }

        /**
         * Returns the first element of the given flow matching the given predicate.
         *
         * If it is empty or if no such elements were found, throws a [NoSuchElementException].
         */
        @JvmStatic
        suspend fun firstMatching(flow: q_2, predicate: suspend (Any?) -> Boolean): Any? {
            val noValue = FlowSentinels.NULL_VALUE
            val result = Ref.ObjectRef<Any?>()
            result.element = noValue
            // Works like first, except that the collector is given the predicate, so result keeps
            // the sentinel unless the collector stores a value there.
            val collector = kotlinx.coroutines.flow.f_2(predicate, result)
            try {
                flow.a(collector)
            } catch (e: CollectionAbortedException) {
                if (e.owner !==
                    collector
                ) throw e
            }

            val value = result.element
            return if (value !== noValue) value else throw NoSuchElementException(
                "Expected at least one element matching the predicate $predicate"
            )
        }

        /**
         * Passes the exception to the context's exception handler if it has one;
         * otherwise, or if that handler fails, to the fallback handler.
         */
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            var error = exception
            try {
                val handler = context[kotlinx.coroutines.y_2.a_2.c]
                if (handler != null) {
                    // Returning here skips the fallback, so the fallback handler runs only when
                    // there is no handler or the handler throws.
                    handler.B(context, error)
                    return
                }
            } catch (t: Throwable) {
                // If the handler throws a different throwable, that throwable is wrapped and
                // linked to the original before the wrapper goes to the fallback. If it rethrows
                // the same exception, the original is passed on unchanged.
                if (error !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    com.android.billingclient.api.y_2.d(wrapped, error)
                    error = wrapped
                }
                z_2.a(context, error)
                return
            }
            z_2.a(context, error)
        }

        @JvmStatic
        fun roundDuration(duration: Long): Long {
            // Negative durations clamp to 0.
            if (duration < 0) { return 0 }

            // The step grows with the duration and the result rounds down to a multiple of it. For
            // example, 1234 uses step 200 and gives 1200, 37 gives 20, and anything from 50000 up
            // gives exactly 50000.
            val step = when {
                duration < 100L -> 20L
                duration < 1000L -> 100L
                duration < 2000L -> 200L
                duration < 5000L -> 500L
                duration < 10000L -> 1000L
                duration < 20000L -> 2000L
                duration < 50000L -> 5000L
                else -> return 50000L
            }
            return step * (duration / step)
        }

        @JvmStatic
        fun formatNanos(duration: Long): String {
            // Each branch rounds half away from zero, because Kotlin division truncates toward
            // zero. For example, 1_499_999 ns gives (1_999_999)/1_000_000 = 1 ms, and -2_500 gives
            // -3000/1000 = -3 µs. The thresholds sit at 999_500, so values just below the next
            // unit, such as 999_600, show as "1 ms" rather than "1000 µs".
            return when {
                duration <= -999_500_000 -> "${((duration - 500_000_000) / 1_000_000_000)} s "
                duration <= -999_500 -> "${((duration - 500_000) / 1_000_000)} ms"
                duration <= 0 -> "${((duration - 500) / 1_000)} \u00b5s"
                duration < 999_500 -> "${((duration + 500) / 1_000)} \u00b5s"
                duration < 999_500_000 -> "${((duration + 500_000) / 1_000_000)} ms"
                else -> "${((duration + 500_000_000) / 1_000_000_000)} s "
            }.let {
                // Right-align and pad to 6 chars.
                "%6s".format(it)
            }
        }

        /**
         * Starts as null and can be reassigned by any caller, so readers must handle null.
         */
        @JvmField
        var sharedState: SharedState? = null

        /**
         * INSTANCE, SHARED_INSTANCE, DEFAULT_INSTANCE and GLOBAL_INSTANCE are four distinct
         * objects, so comparing them by identity never finds two of them equal.
         */
        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val SHARED_INSTANCE = AppUtils()

        @JvmField
        val DEFAULT_INSTANCE = AppUtils()

        @JvmField
        val NO_VALUE = p_2("NO_VALUE")

        @JvmField
        val GLOBAL_INSTANCE = AppUtils()
    }

}
