package com.privovik.surveys.steps

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The answer items of one rating question type and the grid that lays them out.
 */
interface RatingButtonStrategy {
    fun createItems(): List<Any?>
    fun getLayoutManager(context: Context): GridLayoutManager
}
