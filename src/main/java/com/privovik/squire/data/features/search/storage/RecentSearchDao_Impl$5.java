package com.privovik.squire.data.features.search.storage;

import java.util.concurrent.Callable;

import ku.l0_2;

class RecentSearchDao_Impl$5 implements Callable {
  public final RecentSearchDao_Impl owner;
  public final RecentSearchEntity entity;

  public RecentSearchDao_Impl$5(RecentSearchDao_Impl this$0, RecentSearchEntity val$entity) {
    this.owner = this$0;
    this.entity = val$entity;
  }

  @Override
  public final Object call() {
    this.owner.database.c();
    try {
      this.owner.updateAdapter.f(entity);
      this.owner.database.p();
    } finally {
      this.owner.database.f();
    }
    return l0_2.a;
  }
}
