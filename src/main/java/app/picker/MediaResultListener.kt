/*
 * Receives the picker's results for the launchers in this package and turns each item into one
 * file path. The constructor used fixes the display target for the listener's whole life:
 * imageView is set only by the ImageView constructor and gridImgAdapter only by the RecyclerView
 * one.
 */
package app.picker

import android.app.Activity
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImageGridAdapter
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import java.lang.ref.WeakReference

/**
 * Collects one path per picked item and passes them to onSelectedCallback. With an ImageView
 * target, it shows the first item's picture there. Otherwise it replaces the grid adapter's list.
 */
class MediaResultListener : OnResultCallbackListener<LocalMedia> {

    private val logTag = "--媒体选择回调--"
    private var imageView: ImageView? = null
    /**
     * The list is reused and cleared at the start of each onResult, so the callback gets the same
     * list object every time.
     */
    private val selectedPaths = ArrayList<String>()
    private var activity: Activity
    private lateinit var onSelectedCallback: (List<String>) -> Unit
    /**
     * The adapter is held weakly so that the listener does not keep it alive; a cleared reference
     * skips the grid update.
     */
    private lateinit var gridImgAdapter: WeakReference<ImageGridAdapter>

    constructor(
        callbackActivity: Activity,
        recyclerView: RecyclerView,
        onSelected: (List<String>) -> Unit
    ) {
        // Throws if the adapter is not an ImageGridAdapter.
        gridImgAdapter = WeakReference(recyclerView.adapter as ImageGridAdapter)
        activity = callbackActivity
        onSelectedCallback = onSelected
    }

    constructor(
        callbackActivity: Activity,
        imageView: ImageView,
        onSelected: (List<String>) -> Unit
    ) {
        this.imageView = imageView
        activity = callbackActivity
        onSelectedCallback = onSelected
    }


    override fun onResult(result: MutableList<LocalMedia>) {
        selectedPaths.clear()
        for (media in result) {
            Log.i(logTag, "是否压缩:${media.isCompressed}")
            Log.i(logTag, "压缩:${media.compressPath}")
            Log.i(logTag, "原图:${media.path}")
            Log.i(logTag, "是否裁剪:${media.isCut}")
            Log.i(logTag, "裁剪:${media.cutPath}")
            Log.i(logTag, "是否开启原图:${media.isOriginal}")
            Log.i(logTag, "原图路径:${media.originalPath}")
            Log.i(logTag, "Android Q 特有Path:${media.androidQToPath}")
            Log.i(logTag, "宽高: ${media.width}x${media.height}")
            Log.i(logTag, "Size: ${media.size}")
            // Cut-only items use cutPath, every compressed item uses compressPath, and the rest
            // use path. For example, isCut=true with isCompressed=true gives compressPath.
            val path = when {
                media.isCut && !media.isCompressed -> media.cutPath
                media.isCompressed || media.isCut && media.isCompressed -> media.compressPath
                else -> media.path
            }
            selectedPaths.add(path)
        }

        val targetView = imageView
        // A non-null imageView means the ImageView constructor ran, so the lateinit gridImgAdapter
        // is only read on the else branch, where it was set.
        if (targetView != null) {
            val firstMedia = result.firstOrNull()
            if (firstMedia != null) {
                Glide.with(activity).load(selectedPaths[0]).into(targetView)
            }
        } else if (gridImgAdapter.get() != null) {
            // The grid gets the LocalMedia items themselves, not the derived paths, and
            // SelectionDataConfigurer later preselects them.
            gridImgAdapter.get()!!.list = result
            gridImgAdapter.get()!!.notifyDataSetChanged()
        }

        onSelectedCallback(selectedPaths)
    }

    /**
     * Cancelling leaves the views unchanged and does not call onSelectedCallback.
     */
    override fun onCancel() {

    }
}
