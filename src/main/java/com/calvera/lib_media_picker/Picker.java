package com.calvera.lib_media_picker;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import app.picker.PickerImageEngine;

/**
 * Media picking, handed on to PictureSelector.
 */
public final class Picker {

    private Picker() {
    }

    /**
     * Opens the gallery for images and videos, with the camera as the first cell, and lets the
     * user pick up to maxNum items.
     */
    public static void selectOfAll(Activity activity, int maxNum, OnResultCallback callback) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(PickerImageEngine.getInstance())
                .isCamera(true)
                .maxSelectNum(maxNum)
                .forResult(callback);
    }
}
