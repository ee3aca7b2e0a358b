/*
 * Looks up the item at the given index, then always returns null.
 */
package app.accounting2

/**
 * p1 must be a valid index into items, or the lookup throws.
 */
class ListItemContentType(private val items: List<Any?>, private val kind: Int): (Int)->Any? {
    override fun invoke(p1: Int): Any? {
        val item = items[p1]

        return null
    }
}
