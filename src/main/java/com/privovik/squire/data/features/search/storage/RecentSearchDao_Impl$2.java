package com.privovik.squire.data.features.search.storage;

import c9.n_2;

import y8.p_2;
import y8.z0_2;

class RecentSearchDao_Impl$2 extends p_2 {
  public RecentSearchDao_Impl$2(z0_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    // sourceObjectId is both set and matched, and both slots are bound from the same field. As a
    // result this update never changes a row's sourceObjectId.
    return "UPDATE OR ABORT `recent_search` SET `sourceObjectId` = ?,`shopId` = ?,`searchText` = ?,`addedAtTs` = ?,`typeAsString` = ? WHERE `sourceObjectId` = ?";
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
    stmt.C(6, _entity.sourceObjectId);
  }
}
