/*
 * Provides two fixed news tabs. Position 0 is a NewsPageFragment for "notice" and position 1 one
 * for "news", titled by the pager_title1 and pager_title2 string resources. getCount is 2, so any
 * other position throws IllegalArgumentException in both methods.
 */
package com.ellafen.ddlibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ellafen.ddlibrary.R;
import com.ellafen.ddlibrary.ui.NewsPageFragment;
import com.ellafen.ddlibrary.utils.CommonUtils;

public class NewsPagerAdapter extends FragmentPagerAdapter {
    public NewsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = NewsPageFragment.newInstance("notice");
                break;
            case 1:
                fragment = NewsPageFragment.newInstance("news");
                break;
            default:
                throw new IllegalArgumentException();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String string;
        switch (position) {
            case 0:
                string = CommonUtils.getStringRes(R.string.pager_title1);
                break;
            case 1:
                string = CommonUtils.getStringRes(R.string.pager_title2);
                break;
            default:
                throw new IllegalArgumentException();
        }
        return string;
    }
}
