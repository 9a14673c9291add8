/*
 * Inserts a whole list of entities inside one transaction and returns their row ids as a List of
 * Long, in the list's order.
 */
package com.privovik.squire.data.features.search.storage;

import java.util.List;
import java.util.concurrent.Callable;

import java.util.List;

class RecentSearchDao_Impl$4 implements Callable {
  public final RecentSearchDao_Impl owner;
  public final List list;

  public RecentSearchDao_Impl$4(RecentSearchDao_Impl this$0, List val$list) {
    this.owner = this$0;
    this.list = val$list;
  }

  @Override
  public final Object call() {
    this.owner.database.beginTransaction();
    try {
      List<Long> _result = this.owner.insertionAdapter.insertAndReturnIdsList(list);
      // Marked successful only after every insert has returned; if any of them throws,
      // endTransaction rolls back the whole batch.
      this.owner.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.owner.database.endTransaction();
    }
  }
}
