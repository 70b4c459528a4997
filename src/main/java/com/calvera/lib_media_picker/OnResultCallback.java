package com.calvera.lib_media_picker;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * Receives what {@link Picker} picked: onResult with the chosen media, or onCancel when the user
 * backs out.
 */
public interface OnResultCallback extends OnResultCallbackListener<LocalMedia> {
}
