package app.chars

/**
 * An iterator that moves a character value by [step] until it reaches [last].
 */
class CharProgressionIterator(first: Char, last: Char, val step: Int) : Iterator<Char> {
	val last: Int = last.code
	/**
	 * Empty when step points away from last; next then starts at last, so the first next() throws.
	 */
	var hasNext: Boolean = if (step > 0) first <= last else first >= last
	var next: Int = if (hasNext) first.code else last.code

	override fun hasNext(): Boolean = hasNext

	override fun next(): Char {
		val value = next
		// For 'a' to 'c' with step 1 this yields a, b, c, then hasNext becomes false.
		if (value == last) {
			if (!hasNext) throw NoSuchElementException()
			hasNext = false
		}
		else {
			next += step
		}
		return value.toChar()
	}
}
