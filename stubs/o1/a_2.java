// Stand-in for o1.a_2, the obfuscated name of androidx.viewpager.widget.PagerAdapter (ViewPager is on
// the class path): routes the real calls to the short names subclasses override: c getCount,
// e getPageWidth, f instantiateItem, g isViewFromObject, a destroyItem.
package o1;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class a_2 extends PagerAdapter {
    /** getCount */
    public abstract int c();

    /** getPageWidth */
    public float e(int position) {
        return 1.0f;
    }

    /** instantiateItem */
    public abstract Object f(ViewGroup container, int position);

    /** isViewFromObject */
    public abstract boolean g(View view, Object object);

    /** destroyItem */
    public void a(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public float getPageWidth(int position) {
        return e(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return f(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return g(view, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }
}
