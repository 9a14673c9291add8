/*
 * Builds the three-face rating step: happy, neutral and negative faces, each with an image and a
 * caption text resource, laid out one per column in a three-column grid. All three items carry the
 * same decorations, a top gap plus half-unit side gaps.
 */
package com.privovik.surveys.steps.generators

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

import com.privovik.resources.Image
import com.privovik.resources.Text
import com.privovik.squirecutzconnect.R
import com.privovik.squireui.list.decoration.Decoration
import com.privovik.squireui.list.decoration.gap.LeftGap
import com.privovik.squireui.list.decoration.gap.RightGap
import com.privovik.squireui.list.decoration.gap.TopGap
import com.privovik.surveys.steps.FaceItem
import com.privovik.surveys.steps.RatingButtonStrategy

class ThreeFacesStrategy : RatingButtonStrategy {
    override fun createItems(): List<Any?> {
        // One list instance is passed to all three faces, so they always get identical top and
        // side spacing.
        val decorations = listOf<Decoration>(
            TopGap.GAP_1_5,
            LeftGap.GAP_0_5,
            RightGap.GAP_0_5
        )

        // Faces run from value "3" down to "1", so the happy face takes the first column. The
        // stored id is the score; list position is not.
        return listOf(
            FaceItem(
                id = "3",
                faceImage = Image.ResImage(R.drawable.ic_survey_face_happy),
                descriptionText = Text.ResText(R.string.surveys_face_description_happy),
                decorations = decorations
            ),
            FaceItem(
                id = "2",
                faceImage = Image.ResImage(R.drawable.ic_survey_face_neutral),
                descriptionText = Text.ResText(R.string.surveys_face_description_neutral),
                decorations = decorations
            ),
            FaceItem(
                id = "1",
                faceImage = Image.ResImage(R.drawable.ic_survey_face_negative),
                descriptionText = Text.ResText(R.string.surveys_face_description_negative),
                decorations = decorations
            )
        )
    }

    /**
     * Three columns with the default span size of one keep all three faces on a single row, in
     * list order.
     */
    override fun getLayoutManager(context: Context): GridLayoutManager =
        GridLayoutManager(context, 3)
}
