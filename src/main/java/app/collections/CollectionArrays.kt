package app.collections

import java.util.Arrays

/**
 * The functions of this object back the `toArray` methods of a collection, allocating a new array
 * to return the requested result. Where the result needs to have a particular runtime type, that is
 * achieved by passing in a parameter array of the required type. The functions here determine when a
 * specified parameter array is large enough for use, when to construct a new one of an appropriate
 * type, and when to just reset index 0 of the parameter array to null.
 */
object CollectionArrays {

    /**
     * Java's `Collection.toArray()` method returns an array of the equivalent of Kotlin's [Any].
     */
    fun toArray(collection: Collection<*>): Array<Any?> {
        // The size is only a hint. The iterator may yield fewer or more elements, so the loop
        // below trims or grows the array.
        val size = collection.size

        if (size == 0) return EMPTY_ARRAY
        val it = collection.iterator()
        if (!it.hasNext()) return EMPTY_ARRAY

        var os : Array<Any?> = arrayOfNulls(size)
        var i = 0
        while (true) {
            os[i++] = it.next()
            if (i >= os.size) {
                if (!it.hasNext())
                    return os
                // Grows by about 1.5x, e.g. i = 10 gives 31 ushr 1 = 15. If i * 3 + 1 overflows,
                // the result is no larger than i.
                var newSize : Int = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= Integer.MAX_VALUE - 2)
                        throw OutOfMemoryError()
                    newSize = Integer.MAX_VALUE - 2
                }
                os = Arrays.copyOf(os, newSize)
            }
            else if (!it.hasNext()) {
                // Fewer elements arrived than size promised, so trim to the count.
                os = Arrays.copyOf(os, i)
                return os
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <E, T1>toArrayOf(collection: Collection<E>, array : Array<out T1>): Array<T1?> {

        val size = collection.size
        var os: Array<T1?> = array as Array<T1?>
        if (size == 0) {
            if (os.size > 0)
                os[0] = null
            return os
        }
        val it: Iterator<E> = collection.iterator()
        if (!it.hasNext()) {
            if (os.size > 0)
                os[0] = null
            return os
        }
        // Reuse the caller's array when it fits. Otherwise allocate one with its component type,
        // so the result keeps the requested runtime type.
        if (size <= os.size)
            os = os as Array<T1?>
        else
            os = java.lang.reflect.Array.newInstance(
                os.javaClass.componentType,
                size
            ) as Array<T1?>
        var i = 0
        while (true) {
            os[i++] = it.next() as T1
            if (i >= os.size) {
                if (!it.hasNext())
                    return os
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2)
                        throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                os = Arrays.copyOf(os, newSize)
            } else if (!it.hasNext()) {
                // The caller's array had spare room, so null marks the end of the elements. A
                // grown copy is trimmed instead.
                if (os === array)
                    os[i] = null
                else
                    os = Arrays.copyOf(os, i)
                return os
            }
        }
    }

    val EMPTY_ARRAY = arrayOfNulls<Any>(0)
}
