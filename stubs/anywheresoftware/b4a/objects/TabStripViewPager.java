// Stand-in for the B4A TabStripViewPager view: a row of tab titles above pages shown one at a time.
// Each LoadLayout adds a page and loads a layout into it; a tap on a tab shows its page and raises
// <eventName>_PageSelected(position). The strip is reachable by reflection as the field "tabStrip",
// which has setIndicatorColor(int) and the field "tabsContainer" (the LinearLayout holding one TextView per tab).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class TabStripViewPager extends ViewWrapper<TabStripViewPager.TabPagerView> {
    /** The tab strip of the current view (same object as getObject().tabStrip). */
    public TabStrip tabStrip;

    @Override
    public void setObject(TabPagerView view) {
        super.setObject(view);
        tabStrip = view == null ? null : view.tabStrip;
        if (view != null) {
            view.wrapper = this;
        }
    }

    /** Adds a page titled title and loads the layout into it. */
    public void LoadLayout(String layoutName, CharSequence title) throws Exception {
        TabPagerView v = getObject();
        BALayout page = new BALayout(v.getContext());
        int index = v.pages.getChildCount();
        page.setVisibility(index == v.current ? View.VISIBLE : View.INVISIBLE);
        v.pages.addView(page, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        v.tabStrip.addTab(title, index);
        LayoutBuilder.loadLayout(layoutName, ba, page, getWidth(), Math.max(0, getHeight() - v.stripHeight));
    }

    public int getCurrentPage() {
        return getObject().current;
    }

    /** Shows page index and raises PageSelected when it changes. */
    public void setCurrentPage(int index) {
        TabPagerView v = getObject();
        if (index == v.current || index < 0 || index >= v.pages.getChildCount()) {
            return;
        }
        v.pages.getChildAt(v.current).setVisibility(View.INVISIBLE);
        v.pages.getChildAt(index).setVisibility(View.VISIBLE);
        v.current = index;
        v.tabStrip.invalidate();
        if (ba != null) {
            ba.raiseEvent(this, eventName + "_pageselected", index);
        }
    }

    /** The view: the tab strip on top, the pages below. Declare it in a layout as
     *  <view class="anywheresoftware.b4a.objects.TabStripViewPager$TabPagerView" android:tag="..." .../>. */
    public static class TabPagerView extends LinearLayout {
        public final TabStrip tabStrip;
        final FrameLayout pages;
        final int stripHeight;
        int current;
        TabStripViewPager wrapper;

        public TabPagerView(Context context) {
            this(context, null);
        }

        public TabPagerView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
            stripHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
            tabStrip = new TabStrip(context, this);
            addView(tabStrip, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, stripHeight));
            pages = new FrameLayout(context);
            addView(pages, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    /** The scrolling row of tab titles with a line under the selected one. */
    public static class TabStrip extends HorizontalScrollView {
        public final LinearLayout tabsContainer;
        private final TabPagerView owner;
        private final Paint indicator = new Paint();
        private final int indicatorHeight;

        TabStrip(Context context, TabPagerView owner) {
            super(context);
            this.owner = owner;
            setWillNotDraw(false);
            setHorizontalScrollBarEnabled(false);
            indicator.setColor(0xFF33B5E5);
            indicatorHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
            tabsContainer = new LinearLayout(context);
            tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
            addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        public void setIndicatorColor(int color) {
            indicator.setColor(color);
            invalidate();
        }

        void addTab(CharSequence title, final int index) {
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(v -> {
                if (owner.wrapper != null) {
                    owner.wrapper.setCurrentPage(index);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (owner.current < tabsContainer.getChildCount()) {
                View tab = tabsContainer.getChildAt(owner.current);
                canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicator);
            }
        }
    }
}
