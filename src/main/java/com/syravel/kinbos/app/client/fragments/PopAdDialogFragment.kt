/*
 * Shows a PopAd as a dialog and keeps it across re-creation: onSaveInstanceState writes it as JSON
 * under "popAd", and onCreate reads it back before the dialog is built, so onCreateDialog always
 * works on the restored ad. Tapping the picture closes the dialog and may post an event that opens
 * a WebFragment.
 */
package com.syravel.kinbos.app.client.fragments

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.PopAd
import lib.base.core.util.PreferenceHelper
import org.greenrobot.eventbus.EventBus

/**
 * The pop-up ad: its picture under its title; a tap on the picture opens its page. Once shown, its
 * ID is kept as lastPopID, which the next IndexAd/get sends.
 */
class PopAdDialogFragment(private var popAd: PopAd) : DialogFragment() {
    /**
     * The framework re-creates the fragment through this constructor; the empty PopAd it starts
     * with is replaced in onCreate whenever a saved state holds one.
     */
    constructor() : this(PopAd(0, 0, null, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.getString("popAd")?.let { popAd = Gson().fromJson(it, PopAd::class.java) }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("popAd", Gson().toJson(popAd))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        PreferenceHelper.put("lastPopID", popAd.ID, context)
        val image = ImageView(requireContext()).apply { adjustViewBounds = true }
        Glide.with(this).load(popAd.AdPicture ?: "").into(image)
        image.setOnClickListener {
            dismiss()
            val url = popAd.url
            // The dismiss comes first, so the dialog closes even when no page opens; an ad whose
            // url is null or empty only closes.
            if (!url.isNullOrEmpty()) EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, WebFragment(url)))
        }
        return AlertDialog.Builder(requireContext()).setTitle(popAd.AdTitle).setView(image)
            .setNegativeButton("关闭", null).create()
    }
}
