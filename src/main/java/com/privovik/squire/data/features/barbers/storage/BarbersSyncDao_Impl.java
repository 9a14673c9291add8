package com.privovik.squire.data.features.barbers.storage;

import c9.n_2;

import com.privovik.common.data.storage.converters.LocalDateTimeConverter;
import com.privovik.squire.data.features.common.storage.NameEmbeddedEntity;
import com.privovik.squire.data.features.common.storage.PhotoEmbeddedEntity;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.chrono.ChronoLocalDateTime;
import java.util.ArrayList;
import java.util.List;

import ou.e_2;

import qu.c_2;

import v00.k_2;

import y8.k1_2;
import y8.m_2;
import y8.q_2;
import y8.z0_2;

/**
 * Stores barbers and their Instagram photos. The batch writes go through Callable and Function1
 * wrappers that reach back into these fields.
 */
public final class BarbersSyncDao_Impl implements BarbersSyncDao {
    public final z0_2 __db;
    public final q_2 __insertionAdapterOfBarberEntity;
    public final q_2 __insertionAdapterOfBarberInstagramPhotoEntity;
    public final LocalDateTimeConverter __localDateTimeConverter = new LocalDateTimeConverter();
    public final k1_2 __preparedStmtOfDeleteByShopId;

    public BarbersSyncDao_Impl(z0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfBarberEntity = new q_2(__db) {
            @Override
            public final String c() {
                // Placeholders 1 to 17 follow this column list, so the binds in e() must keep the
                // same order. OR REPLACE overwrites a row whose key already exists instead of
                // failing.
                return "INSERT OR REPLACE INTO `barbers` (`id`,`shopId`,`order`,`instagramNickName`,`nextAvailableTime`,`requiresPasscode`,`allowMultipleServices`,`advanceCancelMinutes`,`advanceBookDays`,`earlyTipping`,`lateTipping`,`canCustomerCancel`,`bookNoPay`,`firstName`,`lastName`,`url`,`thumbnailUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(n_2 statement, Object item) {
                BarberEntity value = (BarberEntity) item;
                Long instant;
                statement.C(1, value.getId());
                statement.C(2, value.getShopId());
                statement.i0(3, value.getOrder());
                // Nullable fields take the T0 branch for their slot. C is only reached with a
                // non-null value.
                if (value.getInstagramNickName() == null) {
                    statement.T0(4);
                } else {
                    statement.C(4, value.getInstagramNickName());
                }
                BarbersSyncDao_Impl.this.__localDateTimeConverter.getClass();
                // Stored as epoch milliseconds in UTC
                ChronoLocalDateTime nextAvailableTime = value.getNextAvailableTime();
                // The local time is read as if it were UTC, so the device time zone never enters
                // the stored number. One second past the epoch stores 1000.
                if (nextAvailableTime != null) {
                    Instant utcInstant = nextAvailableTime.toInstant(ZoneOffset.UTC);
                    instant = utcInstant != null ? Long.valueOf(utcInstant.toEpochMilli()) : null;
                } else {
                    instant = null;
                }
                if (instant == null) {
                    statement.T0(5);
                } else {
                    statement.i0(5, instant.longValue());
                }
                // Booleans go into columns 6, 7 and 10 to 13 as 1 or 0.
                statement.i0(6, value.getRequiresPasscode() ? 1 : 0);
                statement.i0(7, value.getAllowMultipleServices() ? 1 : 0);
                // Both permitted-time values are bound as they are, with no unit conversion.
                statement.i0(8, value.getAdvanceCancelTimePermitted());
                statement.i0(9, value.getAdvanceBookTimePermitted());
                statement.i0(10, value.getEarlyTippingEnabled() ? 1 : 0);
                statement.i0(11, value.getLateTippingEnabled() ? 1 : 0);
                statement.i0(12, value.getCustomerCanCancel() ? 1 : 0);
                statement.i0(13, value.getBookNoPay() ? 1 : 0);
                // name itself is used without a null check, so a null name throws
                // NullPointerException. Only first and last name may be null.
                NameEmbeddedEntity name = value.getName();
                if (name.getFirstName() == null) {
                    statement.T0(14);
                } else {
                    statement.C(14, name.getFirstName());
                }
                if (name.getLastName() == null) {
                    statement.T0(15);
                } else {
                    statement.C(15, name.getLastName());
                }
                // A null image writes both URL slots through T0. A present image binds url and
                // thumbnailUrl as given.
                PhotoEmbeddedEntity image = value.getImage();
                if (image != null) {
                    statement.C(16, image.getUrl());
                    statement.C(17, image.getThumbnailUrl());
                    // The return skips the two T0 calls below.
                    return;
                }
                statement.T0(16);
                statement.T0(17);
            }
        };
        this.__insertionAdapterOfBarberInstagramPhotoEntity = new BarberInstagramPhotoInsertionAdapter(__db);
        this.__preparedStmtOfDeleteByShopId = new DeleteBarbersByShopIdStatement(__db);
    }

    @Override
    public final Object insertServices(List list, c_2 continuation) {
        // The list is written through the BarberEntity insert adapter, not a services table.
        return m_2.a(this.__db, new InsertBarbersCallable(this, list), continuation);
    }

    @Override
    public final Object insertInstagramPhotos(List list, c_2 continuation) {
        return m_2.a(this.__db, new InsertInstagramPhotosCallable(this, list), continuation);
    }

    @Override
    public final Object insertBarberAggregated(BarberAggregated barber, e_2 continuation) {
        // Kind 0 picks the barber branch in DaoInvoker, which calls the interface default
        // insertBarberAggregated.
        return k_2.t1(this.__db, new DaoInvoker(this, 0, barber), continuation);
    }

    @Override
    public final Object replaceShopBarbersAggregated(String shopId, ArrayList list, e_2 continuation) {
        // The replace logic is the interface default. This only wraps it with the shop id and
        // list.
        return k_2.t1(this.__db, new BarbersShopReplacer(this, shopId, list), continuation);
    }

    public final Object deleteByShopId(String shopId, e_2 continuation) {
        return m_2.a(this.__db, new DeleteBarbersByShopIdCallable(this, shopId), continuation);
    }
}
