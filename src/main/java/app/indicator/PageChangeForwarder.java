package app.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Each callback is passed on unchanged, but only while magicIndicator.a is non-null. Events that
 * arrive before it is set are dropped, not queued or replayed.
 */
public class PageChangeForwarder implements ViewPager.OnPageChangeListener {
    public final MagicIndicator magicIndicator;

    public PageChangeForwarder(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 转发onPageScrolled方法调用
        if (magicIndicator.a != null) {
            magicIndicator.a.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // 转发onPageSelected方法调用
        if (magicIndicator.a != null) {
            magicIndicator.a.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 转发onPageScrollStateChanged方法调用
        if (magicIndicator.a != null) {
            magicIndicator.a.onPageScrollStateChanged(state);
        }
    }
}
