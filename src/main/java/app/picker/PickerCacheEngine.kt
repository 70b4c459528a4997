package app.picker

import android.content.Context
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.CacheResourcesEngine

/**
 * Gives PictureSelector a local file for a picture it can't read by path (a content or web
 * address): Glide fetches it into its cache. PictureSelector calls it off the main thread.
 */
class PickerCacheEngine private constructor() : CacheResourcesEngine {

    override fun onCachePath(context: Context, url: String): String =
        Glide.with(context).downloadOnly().load(url).submit().get().absolutePath

    companion object {
        private val instance = PickerCacheEngine()

        @JvmStatic
        fun getInstance(): PickerCacheEngine = instance
    }
}
