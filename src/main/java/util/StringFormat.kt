/*
 * Builds numbered labels by plain concatenation, so the label must carry any separator.
 */
package util

object StringFormat {
    /** A label followed by its number, as "குறள் - 5". */
    fun format(label: String, number: Int): String {
        return label + number
    }
}
