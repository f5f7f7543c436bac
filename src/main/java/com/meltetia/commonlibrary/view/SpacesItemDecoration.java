package com.meltetia.commonlibrary.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Vertical list spacing in dp. Each row but the first gets {@code space} dp above it, so rows are
 * that far apart, and the window background between them shows as a gap (8) or a thin divider
 * (1). The two-argument form also puts {@code firstTop} dp above the first row, e.g. (8, 8) for
 * card lists that start 8 dp below the header, (1, 8) for lists whose first card sits just below
 * a divider line.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mFirstTop;
    private final int mSpace;

    public SpacesItemDecoration(int space) {
        this(0, space);
    }

    public SpacesItemDecoration(int firstTop, int space) {
        mFirstTop = SizeUtils.dp2px(firstTop);
        mSpace = SizeUtils.dp2px(space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = position == 0 ? mFirstTop : mSpace;
    }
}
