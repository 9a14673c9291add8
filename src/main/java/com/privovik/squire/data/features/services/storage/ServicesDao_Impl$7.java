/*
 * Runs a prepared services_v2 query and maps each cursor row to a ServiceEntity. Column indices
 * are looked up once, then each row is read field by field: nullable text, a 0/1 flag, a currency
 * code, minute counts turned into Duration values, a serialized assignment list, and three column
 * pairs that each collapse into an optional category, cost range or duration range. The read runs
 * in a transaction that is marked successful only after every row maps. The query object passed in
 * is released in call(), so one instance serves exactly one call.
 */
package com.privovik.squire.data.features.services.storage;

import android.database.Cursor;

import com.privovik.common.data.storage.converters.DurationConverter;

import androidx.room.util.CursorUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

class ServicesDao_Impl$7 implements Callable<List<ServiceEntity>> {
            public final ServicesDao_Impl dao;
            /**
             * Must already carry its bound arguments when handed in; call() releases it, so the
             * same instance must not be given to a second callable.
             */
            public final RoomSQLiteQuery _statement;

            public ServicesDao_Impl$7(ServicesDao_Impl dao, RoomSQLiteQuery _statement) {
                this.dao = dao;
                this._statement = _statement;
            }

            @Override
            public List<ServiceEntity> call() throws Exception {
                final RoomDatabase db = dao.db;
                final DurationConverter durationConverter = dao.durationConverter;
                db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                    try {
                        // Indices are resolved by column name before the loop, so the column order
                        // of the SELECT does not matter; a missing column fails here, before any
                        // row is read.
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
                        final int _cursorIndexOfBarberId = CursorUtil.getColumnIndexOrThrow(_cursor, "barberId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                        final int _cursorIndexOfIsPrepaidOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepaidOnly");
                        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                        final int _cursorIndexOfCost = CursorUtil.getColumnIndexOrThrow(_cursor, "cost");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                        final int _cursorIndexOfAssignments = CursorUtil.getColumnIndexOrThrow(_cursor, "assignments");
                        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                        final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                        final int _cursorIndexOfCostRangeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "costRangeMin");
                        final int _cursorIndexOfCostRangeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "costRangeMax");
                        final int _cursorIndexOfDurationRangeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "durationRangeMin");
                        final int _cursorIndexOfDurationRangeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "durationRangeMax");
                        // Presized to the row count; no matching rows yields an empty list, not
                        // null, and the transaction is still marked successful.
                        final List<ServiceEntity> _result = new ArrayList<ServiceEntity>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _tmpId;
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                            final String _tmpShopId;
                            _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
                            final String _tmpBarberId;
                            _tmpBarberId = _cursor.getString(_cursorIndexOfBarberId);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final boolean _tmpIsPrepaidOnly;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsPrepaidOnly);
                            // Any non-zero stored value reads as true: 1 or 2 gives true, 0 gives
                            // false.
                            _tmpIsPrepaidOnly = _tmp != 0;
                            final int _tmpOrder;
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            final Currency _tmpCurrency;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfCurrency)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfCurrency);
                            }
                            dao.currencyConverter.getClass();
                            Currency currencyValue = null;
                            // A stored ISO code such as "USD" becomes Currency.getInstance("USD");
                            // an unknown code makes getInstance throw IllegalArgumentException,
                            // which ends the whole load.
                            if (_tmp_1 != null) {
                                currencyValue = Currency.getInstance(_tmp_1);
                            }
                            // Currency is required: a NULL currency column fails the entire load
                            // instead of skipping that one row.
                            if (currencyValue == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Currency', but it was NULL.");
                            } else {
                                _tmpCurrency = currencyValue;
                            }
                            final long _tmpCost;
                            _tmpCost = _cursor.getLong(_cursorIndexOfCost);
                            final Duration _tmpDuration;
                            final Long _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfDuration)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getLong(_cursorIndexOfDuration);
                            }
                            durationConverter.getClass();
                            Duration durationValue = null;
                            if (_tmp_2 != null) {
                                // The column holds whole minutes, so a stored 45 becomes a
                                // Duration of 45 minutes; a NULL duration throws below in the same
                                // way as a NULL currency.
                                durationValue = Duration.ofMinutes(_tmp_2);
                            }
                            if (durationValue == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                            } else {
                                _tmpDuration = durationValue;
                            }
                            final List _tmpAssignments;
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfAssignments)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfAssignments);
                            }
                            List assignmentsValue = null;
                            // Assignments stay null for a NULL column; otherwise the stored text
                            // is parsed by the converter's list adapter, and a parse failure
                            // propagates out of call().
                            if (_tmp_3 != null) {
                                dao.assignmentListConverter.getClass();
                                assignmentsValue = (List) dao.assignmentListConverter.listAdapter.fromJson(_tmp_3);
                            }
                            _tmpAssignments = assignmentsValue;

                            final ServiceCategory _tmpCategory;
                            // A category is built unless both of its columns are NULL; categoryId
                            // "c1" with categoryName "Hair" gives ServiceCategory("c1", "Hair").
                            if (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryName)) {
                                _tmpCategory = null;
                            } else {
                                final String _tmpId_1;
                                _tmpId_1 = _cursor.getString(_cursorIndexOfCategoryId);
                                final String _tmpName_1;
                                _tmpName_1 = _cursor.getString(_cursorIndexOfCategoryName);
                                _tmpCategory = new ServiceCategory(_tmpId_1,_tmpName_1);
                            }
                            final CostRange _tmpCostRange;
                            // The same both-NULL rule applies to the cost range: min 500 with max
                            // 900 yields CostRange(500, 900).
                            if (_cursor.isNull(_cursorIndexOfCostRangeMin) && _cursor.isNull(_cursorIndexOfCostRangeMax)) {
                                _tmpCostRange = null;
                            } else {
                                final long _tmpMin;
                                _tmpMin = _cursor.getLong(_cursorIndexOfCostRangeMin);
                                final long _tmpMax;
                                _tmpMax = _cursor.getLong(_cursorIndexOfCostRangeMax);
                                _tmpCostRange = new CostRange(_tmpMin,_tmpMax);
                            }
                            final DurationRange _tmpDurationRange;
                            // Both NULL gives a null range, but once either bound is present both
                            // must be: min 30 with max NULL gets past this check and then throws
                            // at the max test below, failing the whole load.
                            if (_cursor.isNull(_cursorIndexOfDurationRangeMin) && _cursor.isNull(_cursorIndexOfDurationRangeMax)) {
                                _tmpDurationRange = null;
                            } else {
                                final Long _tmp_4;
                                if (_cursor.isNull(_cursorIndexOfDurationRangeMin)) {
                                    _tmp_4 = null;
                                } else {
                                    _tmp_4 = _cursor.getLong(_cursorIndexOfDurationRangeMin);
                                }
                                final Duration _result_1;
                                if (_tmp_4 == null) {
                                    _result_1 = null;
                                } else {
                                    _result_1 = Duration.ofMinutes(_tmp_4);
                                }
                                if (_result_1 == null) {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                                } else {
                                    final Duration _tmpMinDuration;
                                    _tmpMinDuration = _result_1;
                                    final Long _tmp_5;
                                    if (_cursor.isNull(_cursorIndexOfDurationRangeMax)) {
                                        _tmp_5 = null;
                                    } else {
                                        _tmp_5 = _cursor.getLong(_cursorIndexOfDurationRangeMax);
                                    }
                                    final Duration _result_2;
                                    if (_tmp_5 == null) {
                                        _result_2 = null;
                                    } else {
                                        _result_2 = Duration.ofMinutes(_tmp_5);
                                    }
                                    if (_result_2 == null) {
                                        throw new IllegalStateException("Expected NON-NULL 'java.time.Duration', but it was NULL.");
                                    } else {
                                        final Duration _tmpMaxDuration;
                                        _tmpMaxDuration = _result_2;
                                        _tmpDurationRange = new DurationRange(_tmpMinDuration,_tmpMaxDuration);
                                    }
                                }
                            }
                            // The constructor's argument order differs from the column order:
                            // category comes right after isPrepaidOnly, and each range follows its
                            // cost or duration value.
                            _result.add(new ServiceEntity(_tmpId,_tmpShopId,_tmpBarberId,_tmpName,_tmpDescription,_tmpIsPrepaidOnly,_tmpCategory,_tmpOrder,_tmpCurrency,_tmpCost,_tmpCostRange,_tmpDuration,_tmpDurationRange,_tmpAssignments));
                        }
                        // Reached only after the loop, so a throw on any row skips it and
                        // endTransaction in the outer finally ends the transaction without
                        // committing.
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed and the query released before db.endTransaction() in the outer
                        // finally, on success and on a throw alike.
                        _cursor.close();
                        _statement.release();
                    }
                } finally {
                    db.endTransaction();
                }
            }
        }
