/*
 * Implements PaymentCardsDao on a RoomDatabase and stores cards in payment_cards, with the card
 * brand kept as its enum name. Suspending methods pass a Callable to CoroutinesRoom.execute, and
 * those callables use the adapter and shared statements built once in the constructor. deleteById
 * instead runs its delete on the calling thread. bind writes each enum constant as its own name
 * and brandFromString maps that exact text back, so the two switches must change together when a
 * brand is added.
 */
package com.privovik.squire.data.features.customers.storage;

import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.privovik.common.data.payment.cards.PaymentCard;

import java.util.List;

import kotlin.coroutines.Continuation;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class PaymentCardsDao_Impl implements PaymentCardsDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfPaymentCardEntity;
    /**
     * Shared statements are acquired for each call and released in finally blocks so the compiled
     * SQL can be reused.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public PaymentCardsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPaymentCardEntity = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes upsertAll overwrite a stored card that clashes on a key instead
                // of failing.
                return "INSERT OR REPLACE INTO `payment_cards` (`id`,`customerId`,`brand`,`isDefault`,`last4`,`expirationMonth`,`expirationYear`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object item) {
                PaymentCardEntity value = (PaymentCardEntity) item;
                statement.bindString(1, value.getId());
                statement.bindString(2, value.getCustomerId());
                PaymentCard.Brand brand = value.getBrand();
                String brandName;
                // Each listed constant is written as its exact name. For example, Brand.VISA binds
                // the text VISA, which brandFromString later turns back into Brand.VISA. A null
                // brand makes this switch throw NullPointerException.
                switch (brand) {
                    case AMEX:
                        brandName = "AMEX";
                        break;
                    case AMERICAN_EXPRESS:
                        brandName = "AMERICAN_EXPRESS";
                        break;
                    case APPLE_PAY:
                        brandName = "APPLE_PAY";
                        break;
                    case DINERS_CLUB:
                        brandName = "DINERS_CLUB";
                        break;
                    case DISCOVER:
                        brandName = "DISCOVER";
                        break;
                    case GOOGLE_PAY:
                        brandName = "GOOGLE_PAY";
                        break;
                    case JCB:
                        brandName = "JCB";
                        break;
                    case MASTER_CARD:
                        brandName = "MASTER_CARD";
                        break;
                    case UNION_PAY:
                        brandName = "UNION_PAY";
                        break;
                    case VISA:
                        brandName = "VISA";
                        break;
                    case UNKNOWN:
                        brandName = "UNKNOWN";
                        break;
                    // A constant missing from this switch fails the whole insert instead of
                    // storing a name that cannot be read back.
                    default:
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + brand);
                }
                statement.bindString(3, brandName);
                // isDefault is stored as 1 or 0. The read side turns it back into a boolean by
                // testing for nonzero.
                statement.bindLong(4, value.isDefault() ? 1 : 0);
                statement.bindString(5, value.getLast4());
                statement.bindLong(6, (long) value.getExpirationMonth());
                statement.bindLong(7, (long) value.getExpirationYear());
            }
        };
        // The deletion adapter is constructed but not kept
        new PaymentCardDeletionAdapter(__db);
        this.__preparedStmtOfDeleteAll = new DeleteAllPaymentCardsStatement(__db);
        this.__preparedStmtOfDeleteById = new DeletePaymentCardByIdStatement(__db);
    }

    /**
     * Maps stored brand text back to the enum. Matching is exact and case-sensitive, so text such
     * as visa, or a name with a trailing space, falls to the default branch and throws.
     */
    public static PaymentCard.Brand brandFromString(PaymentCardsDao_Impl impl, String value) {
        PaymentCard.Brand brand;
        // A null value, such as a NULL brand column, makes this String switch throw
        // NullPointerException.
        switch (value) {
            case "UNION_PAY":
                brand = PaymentCard.Brand.UNION_PAY;
                break;
            case "GOOGLE_PAY":
                brand = PaymentCard.Brand.GOOGLE_PAY;
                break;
            case "MASTER_CARD":
                brand = PaymentCard.Brand.MASTER_CARD;
                break;
            case "DINERS_CLUB":
                brand = PaymentCard.Brand.DINERS_CLUB;
                break;
            case "JCB":
                brand = PaymentCard.Brand.JCB;
                break;
            case "AMEX":
                brand = PaymentCard.Brand.AMEX;
                break;
            case "VISA":
                brand = PaymentCard.Brand.VISA;
                break;
            case "UNKNOWN":
                brand = PaymentCard.Brand.UNKNOWN;
                break;
            case "APPLE_PAY":
                brand = PaymentCard.Brand.APPLE_PAY;
                break;
            case "DISCOVER":
                brand = PaymentCard.Brand.DISCOVER;
                break;
            case "AMERICAN_EXPRESS":
                brand = PaymentCard.Brand.AMERICAN_EXPRESS;
                break;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
        return brand;
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        // DeleteAllPaymentCardsCallable removes the rows inside a transaction. A table that is
        // already empty still completes with Unit.
        return CoroutinesRoom.execute(this.__db, true, new DeleteAllPaymentCardsCallable(this), continuation);
    }

    @Override
    public final void deleteById(String id) {
        // Room throws here if a suspending transaction is in progress that this blocking call
        // would not be part of.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteById.acquire();
        // Binding happens before the transaction begins. An id with no matching row deletes
        // nothing and is not an error.
        stmt.bindString(1, id);
        try {
            this.__db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteById.release(stmt);
        }
    }

    @Override
    public final Object upsertAll(List list, Continuation continuation) {
        // Goes through the insertion adapter's OR REPLACE query, so one transaction both inserts
        // new cards and overwrites existing ones.
        return CoroutinesRoom.execute(this.__db, true, new UpsertPaymentCardsCallable(this, list), continuation);
    }

    @Override
    public final Object getByCustomerId(String customerId, Continuation continuation) {
        // The query object comes from Room's pool with one argument slot. The callable releases it
        // after reading, so each call acquires a fresh one.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM payment_cards WHERE customerId = ?", 1);
        _statement.bindString(1, customerId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // The cancellation signal lets Room stop the running query if the calling coroutine is
        // cancelled.
        return CoroutinesRoom.execute(this.__db, true, cancellationSignal, new PaymentCardsByCustomerIdCallable(this, _statement), continuation);
    }
}
