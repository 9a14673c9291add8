package com.privovik.squire.data.features.search.storage;

import y8.k1_2;
import y8.z0_2;

class RecentSearchDao_Impl$3 extends k1_2 {
  public RecentSearchDao_Impl$3(z0_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // There is no WHERE clause, so every recent search row is removed.
    return "DELETE FROM recent_search";
  }
}
