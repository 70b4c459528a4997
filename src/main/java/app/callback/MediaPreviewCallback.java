/*
 * Bridges two callbacks with one pair of captured values. As a future resolver it publishes the
 * completer through a shared reference and names the future after a stage; as a grid click
 * listener it opens the tapped picture-selector item, routing videos to an external player and
 * other media to a full-screen preview of the whole list.
 */
package app.callback;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.style.PictureParameterStyle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.adapter.ImageGridAdapter;
import app.picker.PickerImageEngine;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Serves two roles with one pair of fields. attachCompleter expects first to be an AtomicReference
 * and second a String. onItemClick expects an
 * ImageGridAdapter and a Fragment. A mismatched pairing fails with ClassCastException.
 */
public final class MediaPreviewCallback implements CallbackToFutureAdapter.Resolver, OnItemClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public MediaPreviewCallback(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }


    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        final AtomicReference completerRef = (AtomicReference) this.first;
        final String stageName = (String) this.second;
        // A later call overwrites any completer stored earlier.
        completerRef.set(completer);
        // The returned object is the adapter's debug tag, e.g. stage Preview gives
        // Preview-Surface.
        return stageName + "-Surface";
    }

    @Override // com.luck.picture.lib.listener.OnItemClickListener
    public void onItemClick(View view, int pos) {
        final ImageGridAdapter adapter = (ImageGridAdapter) this.first;
        final Fragment fragment = (Fragment) this.second;
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        List<LocalMedia> data = adapter.mediaList;
        if (data == null) {
            // A null list becomes empty, so the size check below skips the tap.
            data = new ArrayList<>();
        }
        if (data.size() > 0) {
            // Only emptiness is checked; a pos outside the list throws IndexOutOfBoundsException.
            LocalMedia media = data.get(pos);
            // Videos go to the external player, everything else to the preview
            if (PictureMimeType.getMimeType(media.getMimeType()) == 2) {
                PictureSelector.create(fragment).externalPictureVideo(media.getPath());
            } else {
                // The preview starts at pos inside the full list, with downloading turned off.
                PictureSelector.create(fragment).setPictureStyle(new PictureParameterStyle()).isNotPreviewDownload(true).imageEngine(PickerImageEngine.getInstance()).openExternalPreview(pos, data);
            }
        }
    }
}
