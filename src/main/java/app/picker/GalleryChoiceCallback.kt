/*
 * Reports the gallery choice by passing type 1 to onChoice.
 */
package app.picker

internal class GalleryChoiceCallback(
    private val onChoice: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onChoice(1)
    }
}
