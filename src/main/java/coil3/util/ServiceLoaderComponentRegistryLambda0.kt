// The serializers below are kotlinx.serialization's published internal classes, used directly.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coil3.util

import android.os.Handler
import android.os.Looper
import coil3.network.ktor3.internal.KtorNetworkFetcherServiceLoaderTarget
import coil3.network.okhttp.internal.OkHttpNetworkFetcherServiceLoaderTarget
import com.sydatro.fdroid.data.content.Preferences
import com.sydatro.fdroid.data.database.entity.Release
import com.sydatro.fdroid.data.entity.Donate
import java.util.ServiceConfigurationError
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Builds a different value for each classId on every call and returns it as Any, so the caller has
 * to cast the result to the type its id produces. Ids 0 and 1 give component lists, 2 gives a
 * main-thread Handler, 3 to 28 give serializers, and all other byte values give the Donate sealed
 * serializer.
 */
internal class ServiceLoaderComponentRegistryLambda0(@JvmField val classId: Byte) : () -> Any {
    override operator fun invoke(): Any {
        // classId is widened to Int before matching. A Byte spans -128 to 127, so values such as
        // -1 or 29 both reach the else branch.
        return when (this.classId.toInt()) {
            0 -> {
                // The fetcher list comes from two targets constructed directly, Ktor first and
                // then OkHttp, so the list keeps that order.
                val iterator = try {
                    arrayOf<FetcherServiceLoaderTarget>(
                        KtorNetworkFetcherServiceLoaderTarget(),
                        OkHttpNetworkFetcherServiceLoaderTarget(),
                    ).asList().iterator()
                } catch (e: Throwable) {
                    // A throw from either constructor is rethrown as ServiceConfigurationError,
                    // the error type ServiceLoader reports when a provider cannot be instantiated.
                    // The original exception is kept as the cause.
                    throw ServiceConfigurationError(e.message, e)
                }
                // This builds a new immutable list on every invoke, unlike the lazy properties of
                // ServiceLoaderComponentRegistry, which are built once.
                iterator.asSequence().toList().toImmutableList()
            }

            1 -> {
                val iterator = try {
                    // No decoder targets are listed, so this branch yields an empty immutable
                    // list.
                    emptyArray<DecoderServiceLoaderTarget>().asList().iterator()
                } catch (e: Throwable) {
                    throw ServiceConfigurationError(e.message, e)
                }
                iterator.asSequence().toList().toImmutableList()
            }

            // Each call creates a new Handler bound to the main Looper, so anything posted through
            // it runs on the main thread.
            2 -> Handler(Looper.getMainLooper())

            // This is a polymorphic serializer for NeoTheme, keyed by the serial name passed
            // first. The subclass array and the serializer array are paired by index: CustomTheme
            // at index 0 pairs with its own serializer(), and the three objects at indexes 1 to 3
            // pair with ObjectSerializer. Reordering one array without the other would pair a
            // subclass with the wrong serializer. The trailing empty array means no class
            // annotations.
            3 -> SealedClassSerializer(
                "com.sydatro.fdroid.data.content.Preferences.NeoTheme",
                Preferences.NeoTheme::class,
                arrayOf<KClass<out Preferences.NeoTheme>>(
                    Preferences.NeoTheme.CustomTheme::class,
                    Preferences.NeoTheme.DynamicSystem::class,
                    Preferences.NeoTheme.Light::class,
                    Preferences.NeoTheme.SystemBlack::class,
                ),
                arrayOf<KSerializer<*>>(
                    Preferences.NeoTheme.CustomTheme.serializer(),
                    ObjectSerializer(
                        "com.sydatro.fdroid.data.content.Preferences.NeoTheme.DynamicSystem",
                        Preferences.NeoTheme.DynamicSystem,
                        emptyArray(),
                    ),
                    ObjectSerializer(
                        "com.sydatro.fdroid.data.content.Preferences.NeoTheme.Light",
                        Preferences.NeoTheme.Light,
                        emptyArray(),
                    ),
                    ObjectSerializer(
                        "com.sydatro.fdroid.data.content.Preferences.NeoTheme.SystemBlack",
                        Preferences.NeoTheme.SystemBlack,
                        emptyArray(),
                    ),
                ),
                emptyArray(),
            )

            // These standalone object serializers use the same serial names as the matching
            // entries inside id 3. An object therefore encodes under the same name whether it is
            // written directly or through NeoTheme.
            4 -> ObjectSerializer(
                "com.sydatro.fdroid.data.content.Preferences.NeoTheme.DynamicSystem",
                Preferences.NeoTheme.DynamicSystem,
                emptyArray(),
            )

            5 -> ObjectSerializer(
                "com.sydatro.fdroid.data.content.Preferences.NeoTheme.Light",
                Preferences.NeoTheme.Light,
                emptyArray(),
            )

            6 -> ObjectSerializer(
                "com.sydatro.fdroid.data.content.Preferences.NeoTheme.SystemBlack",
                Preferences.NeoTheme.SystemBlack,
                emptyArray(),
            )

            // The ids from here to 22, plus 27 and 28, wrap an element serializer in a list
            // serializer. Several ids give equivalent string-list serializers, yet each call still
            // constructs a new instance.
            7 -> ArrayListSerializer(Release.serializer())

            8 -> ArrayListSerializer(StringSerializer)

            9 -> ArrayListSerializer(StringSerializer)

            10 -> ArrayListSerializer(StringSerializer)

            11 -> ArrayListSerializer(Donate.serializer())

            12 -> ArrayListSerializer(StringSerializer)

            13 -> ArrayListSerializer(StringSerializer)

            14 -> ArrayListSerializer(StringSerializer)

            15 -> ArrayListSerializer(StringSerializer)

            16 -> ArrayListSerializer(Donate.serializer())

            17 -> ArrayListSerializer(StringSerializer)

            18 -> ArrayListSerializer(StringSerializer)

            19 -> ArrayListSerializer(StringSerializer)

            20 -> ArrayListSerializer(StringSerializer)

            21 -> ArrayListSerializer(Release.Incompatibility.serializer())

            22 -> ArrayListSerializer(StringSerializer)

            // This has the same index-paired layout as id 3, for Release.Incompatibility. Feature
            // uses its own serializer(), while MaxSdk, MinSdk and Platform are objects encoded
            // with no fields.
            23 -> SealedClassSerializer(
                "com.sydatro.fdroid.data.database.entity.Release.Incompatibility",
                Release.Incompatibility::class,
                arrayOf<KClass<out Release.Incompatibility>>(
                    Release.Incompatibility.Feature::class,
                    Release.Incompatibility.MaxSdk::class,
                    Release.Incompatibility.MinSdk::class,
                    Release.Incompatibility.Platform::class,
                ),
                arrayOf<KSerializer<*>>(
                    Release.Incompatibility.Feature.serializer(),
                    ObjectSerializer(
                        "com.sydatro.fdroid.data.database.entity.Release.Incompatibility.MaxSdk",
                        Release.Incompatibility.MaxSdk,
                        emptyArray(),
                    ),
                    ObjectSerializer(
                        "com.sydatro.fdroid.data.database.entity.Release.Incompatibility.MinSdk",
                        Release.Incompatibility.MinSdk,
                        emptyArray(),
                    ),
                    ObjectSerializer(
                        "com.sydatro.fdroid.data.database.entity.Release.Incompatibility.Platform",
                        Release.Incompatibility.Platform,
                        emptyArray(),
                    ),
                ),
                emptyArray(),
            )

            // The serial names of these standalone object serializers match the entries inside id
            // 23.
            24 -> ObjectSerializer(
                "com.sydatro.fdroid.data.database.entity.Release.Incompatibility.MaxSdk",
                Release.Incompatibility.MaxSdk,
                emptyArray(),
            )

            25 -> ObjectSerializer(
                "com.sydatro.fdroid.data.database.entity.Release.Incompatibility.MinSdk",
                Release.Incompatibility.MinSdk,
                emptyArray(),
            )

            26 -> ObjectSerializer(
                "com.sydatro.fdroid.data.database.entity.Release.Incompatibility.Platform",
                Release.Incompatibility.Platform,
                emptyArray(),
            )

            27 -> ArrayListSerializer(StringSerializer)

            // Id 28 is the last explicit case. Any other value, higher or negative, falls through
            // to the Donate serializer, which pairs its five subclasses with their serializers by
            // index.
            28 -> ArrayListSerializer(StringSerializer)

            else -> SealedClassSerializer(
                "com.sydatro.fdroid.data.entity.Donate",
                Donate::class,
                arrayOf<KClass<out Donate>>(
                    Donate.Bitcoin::class,
                    Donate.Liberapay::class,
                    Donate.Litecoin::class,
                    Donate.OpenCollective::class,
                    Donate.Regular::class,
                ),
                arrayOf<KSerializer<*>>(
                    Donate.Bitcoin.serializer(),
                    Donate.Liberapay.serializer(),
                    Donate.Litecoin.serializer(),
                    Donate.OpenCollective.serializer(),
                    Donate.Regular.serializer(),
                ),
                emptyArray(),
            )
        }
    }
}
