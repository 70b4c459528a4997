package app.client.ui2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import preview.ImagePreviewPopup

/** A row of pictures by URL; a tap on one previews it in [imagePopup] (MultiActionClickListener 0). */
class ImageListAdapter(val context: Context, @JvmField val anchorView: View, private val urls: List<String>) :
    RecyclerView.Adapter<ImageListAdapter.ViewHolder>() {

    @JvmField
    var imagePopup: ImagePreviewPopup? = null

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount() = urls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val size = (parent.resources.displayMetrics.density * 80).toInt()
        return ViewHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.image).load(urls[position]).into(holder.image)
        holder.image.setOnClickListener(MultiActionClickListener(this, urls[position], 0))
    }
}
