// Stand-in for the Ramotion CardSlider library's CardSliderLayoutManager: lays the cards out in a row on
// the real RecyclerView, the active card at activeCardLeft and the following ones to its right, scrolling
// horizontally; the view updater gives each card its look from its place in the row. Built from a layout:
// app:layoutManager="com.ramotion.cardslider.CardSliderLayoutManager" with the CardSlider attributes
// (res/values/cardslider_attrs.xml): activeCardLeft, cardWidth and viewUpdater (a DefaultViewUpdater class name).
package com.ramotion.cardslider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import it.syberel.sestosenso.R;

import java.util.ArrayList;

public class CardSliderLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public final int activeCardLeft;
    private final int cardWidth;
    private final DefaultViewUpdater viewUpdater;
    /** Pixels scrolled since card 0 was the active card. */
    private int scroll;

    public CardSliderLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardSlider, defStyleAttr, defStyleRes);
        activeCardLeft = a.getDimensionPixelSize(R.styleable.CardSlider_activeCardLeft, (int) (50 * density));
        cardWidth = a.getDimensionPixelSize(R.styleable.CardSlider_cardWidth, (int) (148 * density));
        String updater = a.getString(R.styleable.CardSlider_viewUpdater);
        a.recycle();
        try {
            viewUpdater = updater == null ? new DefaultViewUpdater() : (DefaultViewUpdater) Class.forName(updater).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("viewUpdater " + updater, e);
        }
    }

    /** Distance between the left edges of two neighbouring cards. */
    private int step() {
        // The gap between cards is fixed at a tenth of cardWidth here, while the library reads it
        // from its cardsGap attribute.
        return cardWidth + cardWidth / 10;
    }

    /** The active card's adapter position, RecyclerView.NO_POSITION when there are no cards. */
    public int getActiveCardPosition() {
        if (getItemCount() == 0) return RecyclerView.NO_POSITION;
        return Math.min(getItemCount() - 1, Math.round(scroll / (float) step()));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        scroll = Math.max(0, Math.min(scroll, (state.getItemCount() - 1) * step()));
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scroll + dx, (state.getItemCount() - 1) * step()));
        int consumed = target - scroll;
        scroll = target;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDxToMakeVisible(View view, int snapPreference) {
                return activeCardLeft - getDecoratedLeft(view);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return new PointF(Math.signum(targetPosition * step() - scroll), 0);
    }

    /** Lays out the cards that fall inside the width and recycles the others. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        for (int i = 0; i < state.getItemCount(); i++) {
            int left = activeCardLeft + i * step() - scroll;
            if (left >= getWidth()) break;
            if (left + cardWidth <= 0) continue;
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(cardWidth, View.MeasureSpec.EXACTLY), getChildMeasureSpec(getHeight(),
                    getHeightMode(), getPaddingTop() + getPaddingBottom(), view.getLayoutParams().height, false));
            layoutDecorated(view, left, getPaddingTop(), left + cardWidth, getPaddingTop() + view.getMeasuredHeight());
            viewUpdater.updateView(view, (left - activeCardLeft) / (float) step());
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
