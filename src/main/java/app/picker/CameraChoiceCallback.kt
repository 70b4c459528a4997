/*
 * Reports the camera choice by passing type 0 to onChoice.
 */
package app.picker

internal class CameraChoiceCallback(
    private val onChoice: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onChoice(0)
    }
}
