/*
 * Tags a people-history row as title, type 0, or ordinary, type 1.
 */
package store.blindbox.data

class PeopleHistory(private val isTitle: Boolean = false) {
    fun getItemType(): Int = if (isTitle) 0 else 1
}
