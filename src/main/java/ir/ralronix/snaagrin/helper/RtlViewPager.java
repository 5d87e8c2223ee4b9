/*
 * Mirroring happens in two places. setAdapter wraps the caller's adapter in MirroredAdapter, which
 * reverses the page order the base ViewPager sees. The overridden position methods and the wrapped
 * page listeners flip positions back with mirror(). So the caller's page 0 is the last page
 * internally. getAdapter unwraps the wrapper, so callers only ever get their own adapter. The
 * direction is checked on every call rather than stored, and an adapter set while left to right is
 * never wrapped.
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager whose first page sits on the right when the screen is laid out right to left (a
 * Persian UI). Positions that callers give and get (current item, page listeners, the adapter's
 * own positions) stay in reading order; only the on-screen order is mirrored. Left to right it is
 * a plain ViewPager.
 */
public class RtlViewPager extends ViewPager {
    /**
     * Maps each caller's listener to the wrapper registered with the base class, so
     * removeOnPageChangeListener can find the wrapper. Adding the same listener twice keeps only
     * the newest wrapper in the map.
     */
    private final Map<OnPageChangeListener, OnPageChangeListener> wrappedListeners = new HashMap<>();

    public RtlViewPager(@NonNull Context context) {
        super(context);
    }

    public RtlViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both the manifest's RTL support flag and the current layout direction must be RTL; either
     * one alone leaves the pager left to right.
     */
    private boolean isRtl() {
        return getContext().getApplicationInfo().hasRtlSupport()
                && getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    private int count() {
        PagerAdapter adapter = super.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private int mirror(int position) {
        // With 5 pages, 0 maps to 4 and 4 to 0. The map is its own inverse, so one call converts
        // both ways. With no adapter, or an empty one, the position passes through unchanged.
        return isRtl() && count() > 0 ? count() - 1 - position : position;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        if (adapter != null && isRtl()) {
            super.setAdapter(new MirroredAdapter(adapter));
            // Opens on internal page count-1, which is the caller's page 0, so the first page sits
            // at the right edge.
            super.setCurrentItem(count() - 1, false);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        return adapter instanceof MirroredAdapter ? ((MirroredAdapter) adapter).inner : adapter;
    }

    @Override
    public int getCurrentItem() {
        return mirror(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirror(item));
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mirror(item), smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(@NonNull final OnPageChangeListener listener) {
        OnPageChangeListener wrapped = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While the pager moves between internal pages p and p+1, the caller sees that
                // pair reversed. Its left page is mirror(p)-1 and the offset runs from the other
                // side. With 5 pages, internal p=1 at offset 0.25 becomes page 2 at offset 0.75,
                // and the pixels are counted back from the pager width.
                if (isRtl() && count() > 0) {
                    if (positionOffset > 0f) {
                        listener.onPageScrolled(mirror(position) - 1, 1f - positionOffset, getWidth() - positionOffsetPixels);
                    } else {
                        // At rest the page is reported exactly, with no offset.
                        listener.onPageScrolled(mirror(position), 0f, 0);
                    }
                } else {
                    listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(mirror(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        wrappedListeners.put(listener, wrapped);
        super.addOnPageChangeListener(wrapped);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        OnPageChangeListener wrapped = wrappedListeners.remove(listener);
        // A listener with no wrapper in the map is passed to the base class unchanged.
        super.removeOnPageChangeListener(wrapped != null ? wrapped : listener);
    }

    /** Hands the pages of the caller's adapter to the pager in mirrored order. */
    private static class MirroredAdapter extends PagerAdapter {
        final PagerAdapter inner;

        MirroredAdapter(PagerAdapter inner) {
            this.inner = inner;
            // Forwards the inner adapter's notifyDataSetChanged to the wrapper, so the pager
            // queries the mirrored order again.
            inner.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    MirroredAdapter.this.notifyDataSetChanged();
                }
            });
        }

        /**
         * Reads the inner count on every call, so the flip stays correct after the data set
         * changes size.
         */
        private int flip(int position) {
            return inner.getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return inner.instantiateItem(container, flip(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            inner.destroyItem(container, flip(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            inner.setPrimaryItem(container, flip(position), object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = inner.getItemPosition(object);
            // Negative results are PagerAdapter's POSITION_UNCHANGED and POSITION_NONE flags and
            // must pass through unflipped; only real positions are mirrored.
            return position >= 0 ? flip(position) : position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return inner.getPageTitle(flip(position));
        }

        @Override
        public float getPageWidth(int position) {
            return inner.getPageWidth(flip(position));
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            inner.finishUpdate(container);
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return inner.saveState();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            inner.restoreState(state, loader);
        }
    }
}
