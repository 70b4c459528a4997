package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickRouter
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.syravel.kinbos.app.client.R

/**
 * The feedback form's picture grid: one cell a picked picture (tap previews it, the corner mark
 * removes it) and, below nine pictures, a last "add" cell that opens the camera/gallery choice.
 */
class ImageGridAdapter(
    context: Context?,
    @JvmField val statusCallback: Listener
) : RecyclerView.Adapter<ImageGridAdapter.ViewHolder>() {

    /** What the add cell hands on (ClickRouter 16 reads it as the picker's launcher holder). */
    interface Listener

    private val inflater = LayoutInflater.from(context)

    @JvmField
    var mediaList: MutableList<LocalMedia> = ArrayList()

    var mediaCallback: OnItemClickListener? = null

    /** Told the index of a picture the user removed, so the form drops its path too. */
    var onRemoved: ((Int) -> Unit)? = null

    /** The picker's result replaces the list; the selection model starts from it. */
    var list: MutableList<LocalMedia>
        get() = mediaList
        set(value) {
            mediaList = value
        }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.imgFeedback)
        val delete: View = view.findViewById(R.id.iv_del)
        val add: View = view.findViewById(R.id.tv_add)
    }

    override fun getItemCount(): Int = if (mediaList.size < MAX) mediaList.size + 1 else mediaList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_feedback_images, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == mediaList.size) {
            holder.image.setImageResource(R.drawable.ic_add_image)
            holder.delete.visibility = View.GONE
            holder.add.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(ClickRouter(this, 16))
            return
        }
        val media = mediaList[position]
        Glide.with(holder.itemView).load(media.compressPath ?: media.path).centerCrop().into(holder.image)
        holder.delete.visibility = View.VISIBLE
        holder.add.visibility = View.GONE
        holder.delete.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index in mediaList.indices) {
                mediaList.removeAt(index)
                onRemoved?.invoke(index)
                notifyDataSetChanged()
            }
        }
        holder.itemView.setOnClickListener { mediaCallback?.onItemClick(it, holder.bindingAdapterPosition) }
    }

    companion object {
        const val MAX = 9
    }
}
