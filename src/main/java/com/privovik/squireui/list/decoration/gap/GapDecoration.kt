package com.privovik.squireui.list.decoration.gap

import com.privovik.squireui.list.decoration.Decoration

/** A decoration that only adds space on one side of an item. */
abstract class GapDecoration : Decoration
