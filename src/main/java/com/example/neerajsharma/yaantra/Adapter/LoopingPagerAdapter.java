/*
 * Base class for ViewPager adapters that can wrap around. When infinite is set and there are at
 * least two items, it adds one mirror page at each end and maps pager positions back to item
 * indexes. Subclasses supply createView and bindView, and may override getItemType. Views removed
 * by destroyItem go into a per-type cache, and instantiateItem takes them back out and rebinds
 * them. Because every page reports POSITION_NONE, notifyDataSetChanged rebuilds all pages.
 */
package com.example.neerajsharma.yaantra.Adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public abstract class LoopingPagerAdapter<T> extends PagerAdapter {
    protected Context context;
    protected List<T> items;
    /**
     * Holds at most one spare view per type, since put replaces any view already cached for that
     * type.
     */
    protected SparseArray<View> viewCache = new SparseArray<>();
    protected boolean infinite, canLoop = true;
    /**
     * Set only while notifyDataSetChanged runs, so pages torn down by a data change are dropped
     * rather than cached.
     */
    private boolean updating = false;

    public LoopingPagerAdapter(Context context, List<T> items, boolean infinite) {
        this.context = context;
        this.infinite = infinite;
        setItems(items);
    }

    // Maps a pager position to an item index, skipping the two extra looping pages.
    private int toRealIndex(int position) {
        // With 3 items getCount is 5. Position 0 maps to 2 (the last item), positions 1 to 3 map
        // to 0 to 2, and position 4 maps to 0.
        if (infinite && canLoop) {
            if (position == 0)
                position = getCount() - 3;
            else if (position > getCount() - 2)
                position = 0;
            else
                position -= 1;

        }

        return position;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The index is converted before getItemType, so item types are keyed by real index, not by
        // pager position.
        if (infinite && canLoop)
            position = toRealIndex(position);

        View view = (View) object;
        container.removeView(view);

        // Caching a view after destroy lets the next instantiateItem of the same type reuse it
        // instead of calling createView.
        if (!updating)
            viewCache.put(getItemType(position), view);

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged, so
        // new items are always rebound.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Example: 3 looping items give 5 pages, while 1 item gives 1 page because canLoop is then
        // false.
        return (items != null ? items.size() : 0) + (infinite && canLoop ? 2 : 0);
    }

    public int getRealCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (infinite && canLoop)
            position = toRealIndex(position);

        int type = getItemType(position);
        View view;
        // A cached view is removed from the cache when reused, so no one view is handed out to two
        // pages at once.
        if (viewCache.get(type, null) == null) {
            view = createView(type,
                    container,
                    position);

        } else {
            view = viewCache.get(type);
            viewCache.remove(type);
        }
        bindView(view,
                position,
                type);
        container.addView(view);

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // The flag is cleared only after super returns, so the pages destroyed during that call
        // skip the cache.
        updating = true;
        super.notifyDataSetChanged();
        updating = false;
    }

    protected int getItemType(int position) {
        return 0;
    }

    protected abstract View createView(
            int type,
            ViewGroup container,
            int position);

    protected abstract void bindView(
            View view,
            int position,
            int type);

    public int getLastPosition() {

        // When infinite and looping, the last real item sits at pager position n because of the leading mirror
        // page. Otherwise it sits at n-1, which is -1 for an empty list.
        return infinite && canLoop ? items != null ? items.size() : 0 : (items != null ? items.size() - 1 : 0);
    }

    public void setItems(List<T> items) {
        // The cache is reset first, so views built for the old list are never rebound to new
        // items.
        viewCache = new SparseArray<>();
        this.items = items;
        // items must not be null, since size() is called on it; looping is turned on only when
        // there are two or more items.
        this.canLoop = items.size() > 1;
        notifyDataSetChanged();
    }
}
