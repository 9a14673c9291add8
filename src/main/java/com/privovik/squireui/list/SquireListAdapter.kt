package com.privovik.squireui.list

import rm.d_2

/**
 * Identity and content checks come from the items themselves through SquireDiffUtil.
 */
class SquireListAdapter : d_2<SquireListItem>(SquireDiffUtil())
