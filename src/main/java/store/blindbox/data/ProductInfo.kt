/*
 * Declares an empty class with no properties or behaviour.
 */
package store.blindbox.data

class ProductInfo
