/*
 * Runs the prepared customer query passed in by PaymentCardsDao_Impl.getByCustomerId and maps each
 * result row to a PaymentCardEntity, all inside one transaction. Column positions are looked up by
 * name once, and then the cursor is walked row by row. The finally blocks close the cursor,
 * release the query and end the transaction, in that order.
 */
package com.privovik.squire.data.features.customers.storage;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

class PaymentCardsByCustomerIdCallable implements Callable {
    public final PaymentCardsDao_Impl impl;
    public final RoomSQLiteQuery statement;

    public PaymentCardsByCustomerIdCallable(PaymentCardsDao_Impl impl, RoomSQLiteQuery statement) {
        this.impl = impl;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        this.impl.__db.beginTransaction();
        try {
            Cursor _cursor = DBUtil.query(this.impl.__db, this.statement, false, null);
            try {
                // getColumnIndexOrThrow fails fast when a column is missing from the result,
                // before any row is read.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
                int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "brand");
                int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
                int _cursorIndexOfLast4 = CursorUtil.getColumnIndexOrThrow(_cursor, "last4");
                int _cursorIndexOfExpirationMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationMonth");
                int _cursorIndexOfExpirationYear = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationYear");
                // getCount only sizes the list. A customer with no cards yields an empty list, not
                // null.
                ArrayList<PaymentCardEntity> result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // isDefault is stored as an integer, so any nonzero value reads as true. The
                    // brand text goes through brandFromString, which throws on a name it does not
                    // know, and that ends the whole read.
                    result.add(new PaymentCardEntity(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfCustomerId), PaymentCardsDao_Impl.brandFromString(this.impl, _cursor.getString(_cursorIndexOfBrand)), _cursor.getInt(_cursorIndexOfIsDefault) != 0, _cursor.getString(_cursorIndexOfLast4), _cursor.getInt(_cursorIndexOfExpirationMonth), _cursor.getInt(_cursorIndexOfExpirationYear)));
                }
                this.impl.__db.setTransactionSuccessful();
                return result;
            } finally {
                _cursor.close();
                // Releasing the query returns it to Room's pool, so this callable can run only
                // once.
                this.statement.release();
            }
        } finally {
            this.impl.__db.endTransaction();
        }
    }
}
