package com.privovik.squireui.list.decoration

/**
 * Something drawn around or under a list item; SquireItemDecoration picks a drawer by its class.
 */
interface Decoration
