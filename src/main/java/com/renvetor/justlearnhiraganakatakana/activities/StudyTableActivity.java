package com.renvetor.justlearnhiraganakatakana.activities;

import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renvetor.common.analytics.Analytics;
import com.renvetor.common.events.EventBus;
import com.renvetor.common.ui.adapter.TabPagerAdapter;
import com.renvetor.justlearnhiraganakatakana.KanaLogger;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.model.IntPair;
import com.renvetor.justlearnhiraganakatakana.fragments.KanaDialogFragment;
import com.renvetor.justlearnhiraganakatakana.fragments.KanaTableFragment;

import rx.functions.Action1;

/**
 * Study-mode kana table screen. It shows hiragana and katakana table pages and the selected kana,
 * inline or as a dialog. One recycled view pool, created in initViews, is handed to every table
 * fragment that asks for it.
 */
public class StudyTableActivity extends AppCompatActivity implements KanaTableFragment.RecycledPoolProvider {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.ad_view_container)
    FrameLayout adViewContainer;

    /**
     * Set once the pager listener is registered, so later onResume calls do not add a second
     * listener that would report every page change twice.
     */
    boolean pagerListenerAdded = false;
    public RecyclerView.RecycledViewPool recycledViewPool;

    private void trackTitle(String title) {
        if (title == null) {
            Analytics.trackStay("", "", "");
        } else {
            Analytics.trackStay(isStudyMode() ? "STUDY_TABLE" : "PRACTICE_TABLE", "STAY", title);
        }
    }

    /**
     * Page 0 is hiragana and 1 is katakana. Any other index gets the combined label, though this
     * pager only has two pages.
     */
    private void onPageSelected(int selectedPageIndex) {
        String kanaMode;

        if (selectedPageIndex == 0) {
            kanaMode = getString(R.string.label_kana_table_hiragana);
        } else if (selectedPageIndex == 1) {
            kanaMode = getString(R.string.label_kana_table_katakana);
        } else {
            kanaMode = getString(R.string.label_kana_table_both);
        }

        trackTitle(kanaMode);
        trackPageChange(kanaMode);
    }

    private void trackPageChange(String kanaMode) {
        Analytics.trackEvent(isStudyMode() ? "STUDY_TABLE"
                : "PRACTICE_TABLE", "PAGE_CHANGE", kanaMode);
    }

    private void initViews() {
        // The pool is created before setupPager, so it already exists by the time the pager builds
        // the table fragments.
        recycledViewPool = new RecyclerView.RecycledViewPool();

        setupPager();

        // Only layouts with an inline container show the detail fragment right away, opened at the
        // last saved page and kana position. The "_dialog" tag matches the one the event handler
        // uses when there is no container.
        if (findViewById(R.id.kana_dialog_fragment_container) != null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Fragment f = supportFragmentManager.findFragmentByTag(KanaDialogFragment.class.getName() + "_dialog");
            if (f != null) {
                ((DialogFragment) f).dismiss();
            }
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.kana_dialog_fragment_container, KanaDialogFragment.newInstance(
                    isStudyMode(), getLastTablePage(), getLastKanaPosition()), KanaDialogFragment.class.getName());
            fragmentTransaction.commit();
        }

        // The volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    private void showAdView() { }

    private void hideAdView() {
        adViewContainer.setVisibility(View.GONE);
    }

    private void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                StudyTableActivity.this.onPageSelected(position);
            }
        });
        pagerListenerAdded = true;
    }

    /**
     * Only the in-memory KanaPrefs field changes here.
     */
    protected void setKanaPosition(int index) {
        KanaPrefs.studyKanaIndex = index;
    }

    /**
     * Always true in this class. Overriding it changes the tracking labels and the mode passed to
     * the detail fragment.
     */
    protected boolean isStudyMode() {
        return true;
    }

    /**
     * Reads the stored page and also caches it in KanaPrefs.studyPage.
     */
    protected int getLastTablePage() {
        KanaPrefs.studyPage = KanaPrefs.getInt(R.string.pref_key_last_study_table_page);
        return KanaPrefs.studyPage;
    }

    protected int getLastKanaPosition() {
        KanaPrefs.studyKanaIndex = KanaPrefs.getInt(R.string.pref_key_last_study_kana_position_index);
        return KanaPrefs.studyKanaIndex;
    }

    /**
     * Both pages use the same fragment class and differ only in "kana_table_mode": 0 is hiragana,
     * 1 is katakana. These match the adapter's modes, where 2 means both.
     */
    protected void setupPager() {
        Bundle hiraBundle = new Bundle();
        hiraBundle.putInt("kana_table_mode", 0);
        hiraBundle.putBoolean("is_study_mode", true);

        Bundle kataBundle = new Bundle();
        kataBundle.putInt("kana_table_mode", 1);
        kataBundle.putBoolean("is_study_mode", true);

        try {
            viewPager.setAdapter(new TabPagerAdapter(
                    getSupportFragmentManager(),
                    new Class[]{
                            Class.forName("com.renvetor.justlearnhiraganakatakana.fragments.KanaTableFragment"),
                            Class.forName("com.renvetor.justlearnhiraganakatakana.fragments.KanaTableFragment")
                    },
                    new Bundle[]{hiraBundle, kataBundle},
                    new String[]{
                            getString(R.string.label_kana_table_hiragana),
                            getString(R.string.label_kana_table_katakana),
                    }));
        } catch (ClassNotFoundException e) {
            // If this fails the pager has no adapter, but the tab layout is still attached below.
            e.printStackTrace();
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Each IntPair is (table mode, kana id), posted on a button tap. The kana id is stored as the
     * current kana position.
     */
    protected void subscribeToKanaEvents() {
        EventBus.subscribe(this,
            EventBus.ofType(IntPair.class).subscribe(new Action1<Object>() {

                @Override
                public void call(Object event) {
                    IntPair selectPair = (IntPair) event;

                    setKanaPosition(selectPair.second);

                    // With an inline container, the detail fragment is replaced using a slide
                    // animation. Otherwise a new dialog instance is created for each tap.
                    if (findViewById(R.id.kana_dialog_fragment_container) != null) {
                        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.anim_slide_in_left,
                                R.anim.anim_slide_out_right);
                        fragmentTransaction.replace(R.id.kana_dialog_fragment_container,
                                KanaDialogFragment.newInstance(isStudyMode(), selectPair.first, selectPair.second),
                                KanaDialogFragment.class.getName());
                        fragmentTransaction.commit();
                    } else {
                        // no inline container in this layout: show as a dialog
                        KanaDialogFragment detailViewFragment =
                                KanaDialogFragment.newInstance(isStudyMode(), selectPair.first, selectPair.second);
                        detailViewFragment.show(getSupportFragmentManager(),
                                KanaDialogFragment.class.getName() + "_dialog");
                    }
                    KanaLogger.logKana("VIEW", selectPair.first, selectPair.second);
                }

            }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain the toolbar, view_pager, tab_layout and ad_view_container ids.
        // Binding fails if any one is missing.
        setContentView(R.layout.activity_practice_table);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page is saved before the tracked title is cleared.
        saveCurrentPosition();
        trackTitle(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackTitle(null);
        // On the first resume the pager position is restored before the listener exists. The
        // current page is then reported explicitly, because no selection event has fired for it.
        restorePagerPosition();
        if (!pagerListenerAdded) {
            addPageChangeListener();
        }
        onPageSelected(viewPager.getCurrentItem());
        synchronized (this) {
            if (!KanaPrefs.unlocked)
                showAdView();
            else
                hideAdView();
        }
    }

    @Override
    protected void onStart() {
        // Subscribing in onStart and unsubscribing everything in onStop stops tap events from
        // reaching a stopped activity.
        super.onStart();
        subscribeToKanaEvents();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.unsubscribeAll(this);
    }

    protected void saveCurrentPosition() {
        KanaPrefs.saveStudyProgress(viewPager.getCurrentItem());
    }

    protected void restorePagerPosition() {
        // Refreshes KanaPrefs.studyPage, which is then applied to the two-page pager. ViewPager
        // clamps an out-of-range index.
        KanaPrefs.loadStudyProgress();
        viewPager.setCurrentItem(KanaPrefs.studyPage);
    }

    @Override
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }
}
