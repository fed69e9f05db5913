package com.br.dordenor.irecarga.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.br.dordenor.irecarga.ui.fragments.presentation.PresentationFragment;

/**
 * Pages of the presentation: the four intro pages (0..3) and the splash page (4), which the swipe
 * past page 3 moves towards before PresentationActivity finishes.
 */
public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

    private static final int NUM_PAGES = 5;

    public ScreenSlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PresentationFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return NUM_PAGES;
    }
}
