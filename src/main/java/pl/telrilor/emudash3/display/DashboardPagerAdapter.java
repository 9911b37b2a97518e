/*
 * Supplies the dashboard pager with one DashboardFragment per page, passing each a 1-based page
 * number plus the pager height and width given at construction. The page count is a static value
 * set to 4, read through the Companion singleton that the static initializer creates.
 */
package pl.telrilor.emudash3.display;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import pl.telrilor.emudash3.display.dashboard.DashboardFragment;

/**
 * Pager adapter that supplies one {@link DashboardFragment} per dashboard page.
 */
public final class DashboardPagerAdapter extends FragmentStatePagerAdapter {

    private static int pageCount = 4;

    private int height;
    private int width;

    public DashboardPagerAdapter(FragmentManager fm, int height, int width) {
        super(fm);
        this.height = height;
        this.width = width;
    }

    @Override
    public Fragment getItem(int pos) {
        // Pager position 0 becomes page 1 and position 3 becomes page 4.
        return DashboardFragment.Companion.newInstance(pos + 1, height, width);
    }

    @Override
    public int getCount() {
        return Companion.getPageCount();
    }

    public static final class Companion {
        private Companion() {
        }

        public final int getPageCount() {
            return pageCount;
        }

    }

    static {
        Companion = new Companion();
        pageCount = 4;
    }

    public static final Companion Companion;
}
