/*
 * Advances HomeFragment7's banner pager one page per run without animation, wrapping from the last
 * slide to the first: with three slides, item 2 goes to 0.
 */
package app.home;

public class PagerAutoScrollTask implements Runnable {
    public final HomeFragment7 host;

    public PagerAutoScrollTask(HomeFragment7 host) {
        this.host = host;
    }

    @Override
    public void run() {
        int current = host._bannerViewPager.getCurrentItem();
        if (current == host.slideImages.size() - 1) {
            current = -1;
        }
        host._bannerViewPager.setCurrentItem(current + 1, false);
    }
}
