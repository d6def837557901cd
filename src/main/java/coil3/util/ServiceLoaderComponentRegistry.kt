/*
 * Lazily gathers the fetcher and decoder providers that java.util.ServiceLoader finds into
 * immutable lists, building each list on first access and reusing it afterwards.
 */
package coil3.util

import java.util.ServiceLoader

internal abstract class ServiceLoaderComponentRegistry {

    companion object {
        val fetchers by lazy {
            ServiceLoader.load(FetcherServiceLoaderTarget::class.java)
                .iterator()
                .asSequence()
                .toList()
                .toImmutableList()
        }

        val decoders by lazy {
            ServiceLoader.load(DecoderServiceLoaderTarget::class.java)
                .iterator()
                .asSequence()
                .toList()
                .toImmutableList()
        }
    }
}
