/*
 * Updates one entity inside its own transaction and yields Unit, the value a suspend function with
 * no result completes with.
 */
package com.privovik.squire.data.features.search.storage;

import java.util.concurrent.Callable;

import kotlin.Unit;

class RecentSearchDao_Impl$5 implements Callable {
  public final RecentSearchDao_Impl owner;
  public final RecentSearchEntity entity;

  public RecentSearchDao_Impl$5(RecentSearchDao_Impl this$0, RecentSearchEntity val$entity) {
    this.owner = this$0;
    this.entity = val$entity;
  }

  @Override
  public final Object call() {
    this.owner.database.beginTransaction();
    try {
      // The changed-row count that handle returns is discarded.
      this.owner.updateAdapter.handle(entity);
      this.owner.database.setTransactionSuccessful();
    } finally {
      this.owner.database.endTransaction();
    }
    return Unit.INSTANCE;
  }
}
