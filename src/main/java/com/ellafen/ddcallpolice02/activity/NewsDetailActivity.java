/*
 * Opens a news article by hosting NewsDetailFragment, built from the news id, URL and collected
 * flag that launchNewsDetailActivity packs into the starting Intent.
 */
package com.ellafen.ddcallpolice02.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ellafen.ddcallpolice02.R;
import com.ellafen.ddcallpolice02.fragment.NewsDetailProvider;
import com.ellafen.ddlibrary.ui.BaseActivity;
import com.ellafen.ddlibrary.ui.NewsDetailFragment;

public class NewsDetailActivity extends BaseActivity {


    public static final String KEY_NEWSID = "news_id";
    public static final String KEY_URL = "news_url";
    public static final String KEY_IF_COLLECTED = "if_collected";

    /**
     * Starting the screen through this helper keeps the extra keys the same as those read in
     * onCreate.
     */
    public static void launchNewsDetailActivity(Activity from, String newsId, String newsUrl, boolean ifCollected) {
        Intent starter = new Intent(from, NewsDetailActivity.class);
        starter.putExtra(KEY_NEWSID, newsId);
        starter.putExtra(KEY_URL, newsUrl);
        starter.putExtra(KEY_IF_COLLECTED, ifCollected);
        from.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Intent intent = this.getIntent();
        String newsid = intent.getStringExtra(KEY_NEWSID);
        String url = intent.getStringExtra(KEY_URL);
        // A missing flag reads as false.
        boolean ifCollected = intent.getBooleanExtra(KEY_IF_COLLECTED, false);


        // A recreated screen gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // NewsDetailProvider is added by tag with no container, so it has no view in the
            // layout; the detail fragment goes into fl_content in the same commit.
            transaction.add(new NewsDetailProvider(), "news_detail");
            transaction.add(R.id.fl_content, NewsDetailFragment.newInstance(newsid, url, ifCollected));
            transaction.commit();
        }

    }
}
