/*
 * Turns one BarberInstagramPhotoEntity into a row of barbers_instagram_photos so an
 * EntityInsertionAdapter can write lists of them. BarbersSyncDao_Impl keeps one instance, and
 * InsertInstagramPhotosCallable feeds it.
 */
package com.privovik.squire.data.features.barbers.storage;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovik.squire.data.features.common.storage.PhotoEmbeddedEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

class BarberInstagramPhotoInsertionAdapter extends EntityInsertionAdapter {
    public BarberInstagramPhotoInsertionAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes on a key constraint is removed and the new row is
        // written, instead of the insert failing.
        return "INSERT OR REPLACE INTO `barbers_instagram_photos` (`barberId`,`caption`,`order`,`url`,`thumbnailUrl`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        BarberInstagramPhotoEntity value = (BarberInstagramPhotoEntity) item;
        statement.bindString(1, value.getBarberId());
        statement.bindString(2, value.getCaption());
        statement.bindLong(3, (long) value.getOrder());
        // The embedded photo fills the last two placeholders, so url binds at 4 and thumbnailUrl
        // at 5 to match the column list.
        PhotoEmbeddedEntity image = value.getImage();
        statement.bindString(4, image.getUrl());
        statement.bindString(5, image.getThumbnailUrl());
    }
}
