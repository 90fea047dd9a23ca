/*
 * Practice version of the kana table screen. It keeps StudyTableActivity's flow but fills its
 * hooks so that page and kana position are stored in KanaPrefs practice fields. A pager shows
 * three KanaTableFragment tabs (hiragana, katakana and both), and a spinner of preset row groups
 * posts an IndexHolder carrying a row mask on the EventBus; any IndexFlag event resets that
 * spinner to entry 0. The toolbar's go action checks that KanaPrefs.rowChecked has at least one
 * row ticked, then records the current tab as practiceState.mode and opens PracticeModeActivity;
 * otherwise it shows a snackbar.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnItemSelected;

import com.renvetor.common.events.EventBus;
import com.renvetor.common.ui.SnackbarHelper;
import com.renvetor.common.ui.adapter.TabPagerAdapter;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.model.IndexFlag;
import com.renvetor.justlearnhiraganakatakana.model.IndexHolder;
import com.renvetor.justlearnhiraganakatakana.fragments.KanaTableFragment;

import rx.functions.Action1;

public class PracticeTableActivity extends StudyTableActivity implements KanaTableFragment.RecycledPoolProvider {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.view_pager) ViewPager viewPager;
    @Bind(R.id.tab_layout) TabLayout tabLayout;
    @Bind(R.id.kana_row_selection_spinner) Spinner kanaGroupSelectionSpinner;

    public RecyclerView.RecycledViewPool recycledViewPool2;

    /**
     * The three arrays pair up by index: tab 0 is hiragana, 1 is katakana and 2 is both, matching
     * kana_table_mode. The tab index later becomes practiceState.mode.
     */
    @SuppressWarnings("unchecked") @Override protected void setupPager() {
        Bundle hiraganaTableBundle = new Bundle();
        hiraganaTableBundle.putInt("kana_table_mode", 0);
        hiraganaTableBundle.putBoolean("is_study_mode", false);

        Bundle katakanaTableBundle = new Bundle();
        katakanaTableBundle.putInt("kana_table_mode", 1);
        katakanaTableBundle.putBoolean("is_study_mode", false);

        Bundle bothTableBundle = new Bundle();
        bothTableBundle.putInt("kana_table_mode", 2);
        bothTableBundle.putBoolean("is_study_mode", false);

        // If a class lookup throws, only the stack trace is printed, the pager gets no adapter,
        // and the tab layout is still linked to the pager below.
        try {
            viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                    new Class[]{
                            Class.forName("com.renvetor.justlearnhiraganakatakana.fragments.KanaTableFragment"),
                            Class.forName("com.renvetor.justlearnhiraganakatakana.fragments.KanaTableFragment"),
                            Class.forName("com.renvetor.justlearnhiraganakatakana.fragments.KanaTableFragment")
                    },
                    new Bundle[]{
                            hiraganaTableBundle, katakanaTableBundle, bothTableBundle
                    },
                    new String[]{
                            getString(R.string.label_kana_table_hiragana),
                            getString(R.string.label_kana_table_katakana),
                            getString(R.string.label_kana_table_both)
                    }
            ));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override protected void saveCurrentPosition() {
        // Stores the current tab so restorePagerPosition can reopen it.
        KanaPrefs.savePracticePage(viewPager.getCurrentItem());
    }

    @Override
    protected void restorePagerPosition() {
        // Settings load first so that practicePage and groupSelection hold their stored values
        // before they are applied.
        KanaPrefs.loadSettings();

        viewPager.setCurrentItem(KanaPrefs.practicePage);
        kanaGroupSelectionSpinner.setSelection(KanaPrefs.groupSelection);
    }

    @Override protected boolean isStudyMode() {
        return false;
    }

    /**
     * Hands out the inherited recycledViewPool, so every fragment that asks this provider shares
     * one pool.
     */
    @Override public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    @Override protected int getLastTablePage() {
        // Besides returning the stored page, this caches it in KanaPrefs.practicePage.
        int lastPracticePage = KanaPrefs.getInt(R.string.pref_key_last_practice_table_page);
        KanaPrefs.practicePage = lastPracticePage;
        return lastPracticePage;
    }

    @Override protected int getLastKanaPosition() {
        // Besides returning the stored position, this caches it in KanaPrefs.practiceKanaIndex.
        int lastPracticeKana = KanaPrefs.getInt(R.string.pref_key_last_practice_kana_position_index);
        KanaPrefs.practiceKanaIndex = lastPracticeKana;
        return lastPracticeKana;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_practice_table_toolbar, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toolbar_menu_practice_go:
                startPractice();
                break;
        }

        // The go action is passed on to the superclass as well, and the superclass result is
        // returned for every item.
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The spinner is used right after super.onCreate, which must already have bound the views.
        kanaGroupSelectionSpinner.setVisibility(View.VISIBLE);

        // The action bar's themed context makes the spinner text follow the toolbar theme.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getSupportActionBar().getThemedContext(),
                R.array.kana_row_selection_entries,
                R.layout.item_kana_row_selection_spinner_text_view);

        adapter.setDropDownViewResource(R.layout.item_kana_row_selection_spinner_drop_down_view);

        kanaGroupSelectionSpinner.setAdapter(adapter);
    }

    @OnItemSelected(R.id.kana_row_selection_spinner)
    public void onSelectionSpinnerChanged(int position) {
        // Position 0 is remembered but posts nothing. Any other position reads its mask from an
        // integer array at the same index, so the entries array and the values array must have the
        // same order and length.
        KanaPrefs.groupSelection = position;
        if(position != 0) {
            int[] rowMasks = getResources().getIntArray(R.array.kana_row_selection_array_entry_values);
            int rowMask = rowMasks[position];

            EventBus.post(new IndexHolder(rowMask));
        }
    }

    private void startPractice() {
        boolean invokeStartPractice = false;
        // An empty array, or one with no true entry, counts as nothing selected.
        for(int i = 0; i < KanaPrefs.rowChecked.length; ++i) {
            if(KanaPrefs.rowChecked[i]) {
                invokeStartPractice = true;
                break;
            }
        }

        if(!invokeStartPractice) {
            SnackbarHelper.from(toolbar)
                    .showIndefinite(R.string.message_please_select_some_kanas);
        } else {
            // Set before launching, so later screens see 0 for hiragana, 1 for katakana or 2 for
            // both.
            KanaPrefs.practiceState.mode = viewPager.getCurrentItem();
            startActivity(new Intent(PracticeTableActivity.this, PracticeModeActivity.class));
        }
    }

    @Override protected void setKanaPosition(int position) {
        KanaPrefs.practiceKanaIndex = position;
    }

    @Override protected void subscribeToKanaEvents() {
        super.subscribeToKanaEvents();

        // Registered after the parent's subscriptions. Any IndexFlag event resets the spinner to
        // entry 0, which posts no mask when selected.
        EventBus.subscribe(this,
                EventBus.ofType(IndexFlag.class)
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object object) {
                                kanaGroupSelectionSpinner.setSelection(0);
                            }
                        }));
    }

}
