package com.privovik.squire.data.features.barbers.storage;

import c9.n_2;

import com.privovik.squire.data.features.common.storage.PhotoEmbeddedEntity;

import y8.q_2;
import y8.z0_2;

/**
 * Binds BarberInstagramPhotoEntity into five slots in column order. caption and the image URLs
 * have no null branch, and getImage() must not be null.
 */
class BarberInstagramPhotoInsertionAdapter extends q_2 {
    public BarberInstagramPhotoInsertionAdapter(z0_2 db) {
        super(db);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `barbers_instagram_photos` (`barberId`,`caption`,`order`,`url`,`thumbnailUrl`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void e(n_2 statement, Object item) {
        BarberInstagramPhotoEntity value = (BarberInstagramPhotoEntity) item;
        statement.C(1, value.getBarberId());
        statement.C(2, value.getCaption());
        statement.i0(3, (long) value.getOrder());
        PhotoEmbeddedEntity image = value.getImage();
        statement.C(4, image.getUrl());
        statement.C(5, image.getThumbnailUrl());
    }
}
