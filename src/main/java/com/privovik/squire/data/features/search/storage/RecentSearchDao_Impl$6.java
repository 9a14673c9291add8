package com.privovik.squire.data.features.search.storage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ku.l0_2;

class RecentSearchDao_Impl$6 implements Callable {
  public final RecentSearchDao_Impl owner;
  public final List list;

  public RecentSearchDao_Impl$6(RecentSearchDao_Impl this$0, ArrayList val$list) {
    this.owner = this$0;
    this.list = val$list;
  }

  @Override
  public final Object call() {
    this.owner.database.c();
    try {
      this.owner.updateAdapter.g(list);
      this.owner.database.p();
    } finally {
      this.owner.database.f();
    }
    return l0_2.a;
  }
}
