/*
 * Item decoration that pads every side of each RecyclerView item by the same spacing.
 */
package com.dorromex.weather.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
   public int spacing;

   @Override
   public void getItemOffsets( Rect outRect,  View view,  RecyclerView parent,  RecyclerView.State state) {

      // The base implementation zeroes the rectangle, and all four sides are then overwritten with
      // the spacing.
      super.getItemOffsets(outRect, view, parent, state);
      // Each side gets the spacing, so two neighbouring items end up 2 × spacing apart while the
      // list edges get 1 × spacing. For example, 8px gives a 16px gap between items. A spacing of
      // 0, the no-argument default, adds no offsets.
      outRect.bottom = this.spacing;
      outRect.left = this.spacing;
      outRect.top = this.spacing;
      outRect.right = this.spacing;
   }


   public GridSpacingItemDecoration() {
      this(0);
   }

   public GridSpacingItemDecoration(int spacing) {
      this.spacing = spacing;
   }

}
