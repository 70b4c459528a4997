/*
 * Preselects a grid's current items in the picker, then passes the model on to the caller's hook.
 */
package app.picker

import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImageGridAdapter
import com.luck.picture.lib.PictureSelectionModel

internal class SelectionDataConfigurer(
    private val recyclerView: RecyclerView,
    private val onSelected: (PictureSelectionModel) -> Unit
) : (PictureSelectionModel) -> Unit {
    override fun invoke(model: PictureSelectionModel) {
        // Throws if the adapter is not an ImageGridAdapter.
        val adapter = recyclerView.adapter as ImageGridAdapter
        // A null list becomes an empty selection, so the picker opens with nothing checked.
        val data = adapter.list ?: ArrayList()
        model.selectionData(data)
        onSelected(model)
    }
}
