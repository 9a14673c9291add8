/*
 * Maps a backend search hit to SearchResult, copying its type and filling each typed part only
 * when the matching source block is present.
 */
package com.privovik.squire.data.features.search

import com.privovik.squire.data.features.shops.toAddress

fun SearchResponse.toSearchResult(): SearchResult = SearchResult(
    objectId = id,
    shopId = shopId,
    type = when (type) {
        // The when is exhaustive, so a new SearchType stops the build until it gets a branch here.
        SearchResponse.SearchType.SHOP -> SearchResult.Type.SHOP
        SearchResponse.SearchType.BARBER -> SearchResult.Type.BARBER
        SearchResponse.SearchType.ADDRESS -> SearchResult.Type.ADDRESS
        SearchResponse.SearchType.BRAND -> SearchResult.Type.BRAND
    },
    text = formattedResult,
    address = sourceAddress?.toAddress(),
    shopResult = sourceShop?.run {
        // Inside run, id, name and address belong to the source shop, not to the outer response.
        SearchResult.ShopResult(id, name, photos?.map { it.toPhoto() }, address.toAddress())
    },
    barberResult = sourceBarber?.run {
        SearchResult.BarberResult(name, photos?.map { it.toPhoto() }, shops?.map { SearchResult.ShopInfo(it.id, it.name) })
    },
    brandResult = sourceBrand?.run {
        SearchResult.BrandResult(id, name, shops?.map { SearchResult.ShopInfo(it.id, it.name) })
    },
)
