package app.chars

/**
 * A range of values of type `Char`.
 */
class CharRange(val first: Char, val last: Char) {
	/**
	 * Two empty ranges are equal; otherwise both bounds have to match.
	 */
	override fun equals(other: Any?): Boolean = other is CharRange && (first > last && other.first > other.last ||
			first == other.first && last == other.last)

	/**
	 * Every empty range hashes to -1, which matches equals treating all empty ranges as equal.
	 */
	override fun hashCode(): Int = if (first > last) -1 else 31 * first.hashCode() + last.hashCode()

	override fun toString(): String = "$first..$last"

	companion object {
		init {
			// An empty range of values of type Char, built at class initialisation and not kept.
			CharRange('\u0001', '\u0000')
		}
	}
}
