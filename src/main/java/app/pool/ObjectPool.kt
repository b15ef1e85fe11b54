/*
 * A fixed-capacity stack pool: release pushes onto the end of the array, and acquire pops the last
 * item and nulls its slot. Capacity defaults to 256. release silently drops items past capacity.
 * tryRelease returns false in that case and throws if the same instance is already pooled.
 */
package app.pool

class ObjectPool<T> {
    var size = 0
    private val items: Array<Any?>

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    constructor() {
        items = arrayOfNulls(256)
    }

    fun acquire(): T? {
        return if (size > 0) {
            val lastIndex = size - 1
            val instance = items[lastIndex]
            @Suppress("UNCHECKED_CAST")
            val result = instance as T
            items[lastIndex] = null
            size--
            result
        } else null
    }

    fun release(instance: T) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    fun tryRelease(instance: Any): Boolean {
        // The identity scan walks every pooled item, so tryRelease costs time in proportion to
        // size.
        for (i in 0 until size) {
            check(items[i] !== instance) { "Already in the pool!" }
        }

        // 添加到池中
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
