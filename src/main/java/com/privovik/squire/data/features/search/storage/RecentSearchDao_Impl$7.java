/*
 * Empties the recent_search table by running the shared delete statement inside a transaction.
 */
package com.privovik.squire.data.features.search.storage;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class RecentSearchDao_Impl$7 implements Callable {
  public final RecentSearchDao_Impl owner;

  public RecentSearchDao_Impl$7(RecentSearchDao_Impl this$0) {
    this.owner = this$0;
  }

  @Override
  public final Object call() {
    // The statement is acquired before the transaction opens and stays held until the outer
    // finally.
    final SupportSQLiteStatement _stmt = this.owner.deleteAdapter.acquire();
    try {
      this.owner.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.owner.database.setTransactionSuccessful();
      } finally {
        this.owner.database.endTransaction();
      }
    } finally {
      // Release sits in the outer finally so the shared statement goes back even when the
      // transaction throws.
      this.owner.deleteAdapter.release(_stmt);
    }
    return Unit.INSTANCE;
  }
}
