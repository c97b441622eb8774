/*
 * Request body carrying one synthesis map identifier, with no behavior.
 */
package store.blindbox.net.request

class SynthesisMapId(
    val SynthesisMapId: String
)
