/*
 * Provides one shared, member-less instance of a _Sizes subclass.
 */
package androidx.work;

import coil.size._Sizes;

public final class NoOpInputMergerFactory extends _Sizes {
    public static final NoOpInputMergerFactory INSTANCE = new NoOpInputMergerFactory();
}
