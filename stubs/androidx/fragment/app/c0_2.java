// Adapter for AndroidX's FragmentStatePagerAdapter under its shrunk name c0_2: c() is getCount(),
// d(position) is getPageTitle(position) and a(position) is getItem(position).
package androidx.fragment.app;

public abstract class c0_2 extends FragmentStatePagerAdapter {

    public c0_2(FragmentManager fm) {
        super(fm);
    }

    public abstract int c();

    public abstract CharSequence d(int position);

    /** the page fragment at position */
    public abstract Fragment a(int position);

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return d(position);
    }

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }
}
