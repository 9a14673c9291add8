/*
 * Implements ViewBinding with no view fields, and getRoot returns null instead of a view.
 */
package com.privovik.features.take_photo.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewPhotoGridBinding implements ViewBinding {

    @Override
    public View getRoot() {
        return null;
    }
}
