package com.privovik.squireui.list.decoration

/** No decoration: no offset and nothing drawn. */
object None : Decoration
