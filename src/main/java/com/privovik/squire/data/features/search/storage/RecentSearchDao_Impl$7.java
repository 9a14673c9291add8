package com.privovik.squire.data.features.search.storage;

import c9.n_2;

import java.util.concurrent.Callable;

import ku.l0_2;

class RecentSearchDao_Impl$7 implements Callable {
  public final RecentSearchDao_Impl owner;

  public RecentSearchDao_Impl$7(RecentSearchDao_Impl this$0) {
    this.owner = this$0;
  }

  @Override
  public final Object call() {
    // The statement is taken before the transaction starts. The outer finally hands it back to
    // deleteAdapter after f(), even when execution throws.
    final n_2 _stmt = this.owner.deleteAdapter.a();
    try {
      this.owner.database.c();
      try {
        _stmt.H();
        this.owner.database.p();
      } finally {
        this.owner.database.f();
      }
    } finally {
      this.owner.deleteAdapter.d(_stmt);
    }
    return l0_2.a;
  }
}
