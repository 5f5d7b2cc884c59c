package com.tornetra.animal_elimination.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal spacing between the cells of a grid with spanCount columns. With includeEdge the same
 * spacing is also kept around the grid's outer edges; without it only the gaps between cells get
 * it.
 */
class MediaGridInset(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            // Each cell's left and right insets add up to the same total, so all cells keep equal
            // width. With spanCount 3 and spacing 30, the columns get 30/10, 20/20 and 10/30, and
            // every gap is 10 + 20 = 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // The first row also gets the top edge.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // With the same numbers the columns get 0/20, 10/10 and 20/0: no outer edges, and each
            // inner gap is still 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Every row but the first is pushed down by the spacing.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
