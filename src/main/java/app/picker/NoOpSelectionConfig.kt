/*
 * A configure hook that leaves the selection model unchanged.
 */
package app.picker

import com.luck.picture.lib.PictureSelectionModel

internal object NoOpSelectionConfig : (PictureSelectionModel) -> Unit {
    override fun invoke(model: PictureSelectionModel) = Unit
}
