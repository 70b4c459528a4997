package app.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Each callback is passed on unchanged to the indicator, which drops it while it has no navigator.
 */
public class PageChangeForwarder implements ViewPager.OnPageChangeListener {
    public final MagicIndicator magicIndicator;

    public PageChangeForwarder(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 转发onPageScrolled方法调用
        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // 转发onPageSelected方法调用
        magicIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 转发onPageScrollStateChanged方法调用
        magicIndicator.onPageScrollStateChanged(state);
    }
}
