// Stand-in for indefinitepagerindicator's IndefinitePagerIndicator (not served).
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A row of dots, one a page of the attached ViewPager, the current page's dot in the selected colour. */
public class IndefinitePagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = 3.5f * getResources().getDisplayMetrics().density;
    private final float spacing = 8f * getResources().getDisplayMetrics().density;
    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };
    private int dotColor = 0xFFBDBDBD;
    private int selectedDotColor = 0xFF424242;
    private ViewPager viewPager;
    private PagerAdapter observed;

    public IndefinitePagerIndicator(Context context) {
        super(context);
    }

    /**
     * The attributes are ignored, while the library reads dot colours, radii, spacing and count
     * from them.
     */
    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachTo(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        pager.addOnAdapterChangeListener((p, oldAdapter, newAdapter) -> observe(newAdapter));
        observe(pager.getAdapter());
    }

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
        invalidate();
    }

    private void observe(PagerAdapter adapter) {
        if (observed != null) observed.unregisterDataSetObserver(pagesObserver);
        observed = adapter;
        if (adapter != null) adapter.registerDataSetObserver(pagesObserver);
        pagesObserver.onChanged();
    }

    private int pages() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(Math.max(0, pages() - 1) * spacing + 2 * radius) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pages();
        float start = getWidth() / 2f - (count - 1) * spacing / 2f;
        // Draws one dot of the same size for every page, while the library shows a set number of
        // dots and shrinks the ones at the edges.
        for (int page = 0; page < count; page++) {
            paint.setColor(page == viewPager.getCurrentItem() ? selectedDotColor : dotColor);
            canvas.drawCircle(start + page * spacing, getHeight() / 2f, radius, paint);
        }
    }
}
