package com.privovik.squire.data.features.search.storage;

import java.util.List;
import java.util.concurrent.Callable;

import mu.d_2;

class RecentSearchDao_Impl$4 implements Callable {
  public final RecentSearchDao_Impl owner;
  public final List list;

  public RecentSearchDao_Impl$4(RecentSearchDao_Impl this$0, List val$list) {
    this.owner = this$0;
    this.list = val$list;
  }

  @Override
  public final Object call() {
    this.owner.database.c();
    try {
      d_2 _result = this.owner.insertionAdapter.i(list);
      this.owner.database.p();
      return _result;
    } finally {
      this.owner.database.f();
    }
  }
}
