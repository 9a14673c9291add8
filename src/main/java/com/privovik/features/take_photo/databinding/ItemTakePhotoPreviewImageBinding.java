/*
 * Implements ViewBinding with no view fields; getRoot returns null rather than any view.
 */
package com.privovik.features.take_photo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemTakePhotoPreviewImageBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
