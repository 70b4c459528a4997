package app.client.ui2;

import androidx.fragment.app.Fragment;

import java.util.List;

public class MainPagerAdapter extends androidx.fragment.app.c0_2 {
    public List<Fragment> fragments;

    public MainPagerAdapter(androidx.fragment.app.x_2 fm, List<Fragment> fragments) {
        super(fm, 1);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        // Page i is fragments.get(i). getCount follows the list size, so both stay in step.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
