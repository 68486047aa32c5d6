/*
 * Holds a tab strip bound to a ViewPager whose pages come from NewsPagerAdapter. Each tab's
 * default look is replaced by a custom view showing the tab title and an icon taken by index from
 * the news_pager_left_img array resource. The remaining lifecycle overrides add nothing to the
 * base class.
 */
package com.ellafen.ddlibrary.ui;

import android.content.res.TypedArray;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellafen.ddlibrary.R;
import com.ellafen.ddlibrary.adapter.NewsPagerAdapter;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment {

    private FragmentManager mFragManager;
    private ArrayList<BaseFragment> fragmentList;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initViews(View v) {

        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tl_news_title);
        ViewPager vpContent = (ViewPager) v.findViewById(R.id.vp_content);
        // The child fragment manager nests the page fragments inside this fragment, so they follow
        // its lifecycle.
        vpContent.setAdapter(new NewsPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager creates one tab per adapter page from the page titles, so the loop
        // below runs over tabs that exist only after this call.
        tabLayout.setupWithViewPager(vpContent);

        TypedArray typedArray = getResources().obtainTypedArray(R.array.news_pager_left_img);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                return;
            }
            View view = LayoutInflater.from(this.mActivity).inflate(R.layout.tab_layout_news_pager, tabLayout, false);
            TextView tv = (TextView) view.findViewById(R.id.tv_tab_title);
            tv.setText(tab.getText());
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_left_img);
            // Icon i pairs with tab i. If the array has no entry at that index, getResourceId
            // falls back to 0.
            imageView.setImageResource(typedArray.getResourceId(i, 0));
            imageView.setClickable(true);
            imageView.setEnabled(true);


            tab.setCustomView(view);
            // Each tab is selected in turn, so the last tab ends up selected.
            tab.select();
        }
        // The typed array is released once all icons have been read.
        typedArray.recycle();
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
