// Stand-in for androidx.fragment.app.i0_2, the obfuscated name of androidx.fragment.app.FragmentPagerAdapter
// in the original build. It extends the real FragmentPagerAdapter and routes its calls to the short names
// the subclasses override: c() getCount, d(int) getPageTitle, m(int) getItem.
package androidx.fragment.app;

public class i0_2 extends FragmentPagerAdapter {

    @SuppressWarnings("deprecation")
    public i0_2(FragmentManager fm) {
        super(fm);
    }

    /** getItem */
    public Fragment m(int position) {
        // FragmentPagerAdapter's getItem is abstract, but an unoverridden m here gives null.
        return null;
    }

    /** getCount */
    public int c() {
        return 0;
    }

    /** getPageTitle */
    public CharSequence d(int position) {
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return m(position);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return d(position);
    }
}
