/*
 * Pairs data and metadata byte arrays with equality based on their contents. Metadata defaults to
 * one shared empty array, and @JvmOverloads adds a one-argument constructor for Java.
 */
package storage

class RawBatchEvent @JvmOverloads constructor(val data: ByteArray, val metadata: ByteArray = EMPTY) {

    // Arrays are compared and hashed by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RawBatchEvent
        if (!data.contentEquals(other.data)) return false
        if (!metadata.contentEquals(other.metadata)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data.contentHashCode()
        // Mixes both content hashes with multiplier 31, so arrays with equal contents give equal
        // hashes.
        result = 31 * result + metadata.contentHashCode()
        return result
    }

    override fun toString(): String =
        "RawBatchEvent(data=" + data.contentToString() + ", metadata=" + metadata.contentToString() + ")"

    companion object {
        /**
         * Every instance built without metadata shares this one empty array.
         */
        private val EMPTY = ByteArray(0)
    }
}
