/*
 * Static wrappers that each forward one call to a JDK API: a ClassValue lookup, a long or int
 * predicate test, or creating a CompletableFuture.
 */
package kotlin.streams.jdk8

import java.util.concurrent.CompletableFuture
import java.util.function.IntPredicate
import java.util.function.LongPredicate

object StreamsKtExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun getFromCache(cache: ClassValue<*>, type: Class<*>): Any? {
        // ClassValue computes the value for a class on first lookup, then returns the cached one.
        return cache.get(type)
    }

    @JvmStatic
    fun testLong(longPredicate: LongPredicate, value: Long): Boolean {
        return longPredicate.test(value)
    }

    @JvmStatic
    fun testInt(intPredicate: IntPredicate, value: Int): Boolean {
        return intPredicate.test(value)
    }

    @JvmStatic
    fun <T> newCompletableFuture(): CompletableFuture<T> {
        // The future starts incomplete until a caller completes it.
        return CompletableFuture()
    }
}
