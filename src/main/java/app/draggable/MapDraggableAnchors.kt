package app.draggable

import kotlin.math.abs

class MapDraggableAnchors<T>(val anchors: Map<T, Float>) {
    /**
     * A missing key gives NaN rather than an exception; NaN is never equal to anything, so callers
     * must test isNaN.
     */
    fun positionOf(value: T): Float = anchors[value] ?: Float.NaN
    fun closestAnchor(position: Float): T? = anchors.findClosestKey(position)
    fun closestAnchorInDirection(position: Float, forward: Boolean): T? = anchors.findClosestKeyInDirection(position, forward)
    /**
     * An empty map gives NaN.
     */
    fun minAnchor(): Float = anchors.values.minOrNull() ?: Float.NaN

    /**
     * Equals implementation ignores the backing implementation, it's strictly a result of the property anchors.
     */
    override fun equals(other: Any?) = (other is MapDraggableAnchors<*>) && anchors == other.anchors

    /**
     * Built only from anchors, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = 31 * anchors.hashCode()

    override fun toString() = "MapDraggableAnchors($anchors)"
}

/**
 * Finds the closest key in the map to the given [value].
 *
 * This function iterates through the entries of the map and finds the key whose associated value
 * has the smallest absolute difference from the provided [value]. If the map is empty, it returns `null`.
 * Ties in distance are broken by the first one encountered
 *
 * @param value The floating-point value to compare against
 * @return The key in the map that is closest to [value], or `null` if the map is empty.
 */
private fun <K> Map<K, Float>.findClosestKey(value: Float): K? {
    val iterator = entries.iterator()
    if (!iterator.hasNext()) return null
    var closestEntry: Map.Entry<K, Float> = iterator.next()
    // A single entry is returned without measuring distance, so even a NaN value wins.
    if (!iterator.hasNext()) return closestEntry.key
    var minDistance = abs(value - closestEntry.value)
    do {
        val nextEntry = iterator.next()
        val distance = abs(value - nextEntry.value)
        // Strict greater-than keeps the earlier entry on ties. For values 0 and 10 and position 5,
        // both are 5 away and the first key wins. Float.compareTo ranks NaN above everything, so a
        // NaN minimum is replaced.
        if (minDistance.compareTo(distance) > 0) {
            minDistance = distance
            closestEntry = nextEntry
        }
    } while (iterator.hasNext())
    return closestEntry.key
}

/**
 * Finds the key whose value is closest to [value] in the given direction; values on the other
 * side count as infinitely far away.
 *
 * Ties in distance are broken by the first one encountered
 *
 * @param value The floatValue to compare against for finding the closest key.
 * @param forward If true, only values at or above [value] count; if false, only values at or below it.
 * @return The key found, the only key if the map has one entry, or `null` if the map is empty.
 */
private fun <K> Map<K, Float>.findClosestKeyInDirection(value: Float, forward: Boolean): K? {
    val iterator = entries.iterator()
    if (!iterator.hasNext()) return null
    var filteredSmallestEntry: Map.Entry<K, Float> = iterator.next()
    // A single key is returned even when it lies on the wrong side.
    if (!iterator.hasNext()) return filteredSmallestEntry.key
    val distance: (Float) -> Float = when (forward) {
        true -> { it -> it - value }
        false -> { it -> value - it }
    }
    // If every anchor is on the wrong side, all distances are infinite and the first entry is
    // kept. For anchors 0 and 100, position 50 and forward, the distances are infinity and 50, so
    // the key at 100 wins.
    var filteredMinDistance = distance(filteredSmallestEntry.value)
        .let { if (it < 0f) Float.POSITIVE_INFINITY else it } // set negative distances to +inf
    do {
        val nextEntry = iterator.next()
        val nextDistance = distance(nextEntry.value)
            .let { if (it < 0f) Float.POSITIVE_INFINITY else it } // set negative distances to +inf
        if (filteredMinDistance.compareTo(nextDistance) > 0) {
            filteredMinDistance = nextDistance
            filteredSmallestEntry = nextEntry
        }
    } while (iterator.hasNext())
    return filteredSmallestEntry.key
}
