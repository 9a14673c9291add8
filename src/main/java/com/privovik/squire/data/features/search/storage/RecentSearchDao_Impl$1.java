package com.privovik.squire.data.features.search.storage;

import c9.n_2;

import y8.q_2;
import y8.z0_2;

class RecentSearchDao_Impl$1 extends q_2 {
  public RecentSearchDao_Impl$1(z0_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // INSERT OR IGNORE skips a row that breaks a uniqueness constraint without raising an error.
    return "INSERT OR IGNORE INTO `recent_search` (`sourceObjectId`,`shopId`,`searchText`,`addedAtTs`,`typeAsString`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void e(n_2 stmt, Object value) {
    RecentSearchEntity _entity = (RecentSearchEntity) value;
    stmt.C(1, _entity.sourceObjectId);
    if (_entity.shopId == null) {
      stmt.T0(2);
    } else {
      stmt.C(2, _entity.shopId);
    }
    stmt.C(3, _entity.searchText);
    stmt.i0(4, _entity.addedAtTs);
    stmt.C(5, _entity.typeAsString);
  }
}
