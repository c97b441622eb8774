/*
 * Request body naming a synthesis map and an integer inner index.
 */
package store.blindbox.net.request

class SynthesisMapIndex(
    val SynthesisMapId: String,
    val SynthesisMapInnerIndex: Int
)
