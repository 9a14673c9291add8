/*
 * Applies the update statement to each entity of a list inside one transaction, so either all the
 * updates commit or, if one throws, none do; it yields Unit.
 */
package com.privovik.squire.data.features.search.storage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

class RecentSearchDao_Impl$6 implements Callable {
  public final RecentSearchDao_Impl owner;
  public final List list;

  public RecentSearchDao_Impl$6(RecentSearchDao_Impl this$0, ArrayList val$list) {
    this.owner = this$0;
    this.list = val$list;
  }

  @Override
  public final Object call() {
    this.owner.database.beginTransaction();
    try {
      // An entity whose sourceObjectId matches no row is passed over without error.
      this.owner.updateAdapter.handleMultiple(list);
      this.owner.database.setTransactionSuccessful();
    } finally {
      this.owner.database.endTransaction();
    }
    return Unit.INSTANCE;
  }
}
