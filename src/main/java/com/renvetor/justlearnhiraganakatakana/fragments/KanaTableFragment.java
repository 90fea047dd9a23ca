package com.renvetor.justlearnhiraganakatakana.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renvetor.common.events.EventBus;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.adapters.KanaTableAdapter;
import com.renvetor.justlearnhiraganakatakana.model.IndexHolder;
import com.renvetor.justlearnhiraganakatakana.model.Placeholder;

import rx.functions.Action1;

/**
 * Kana Table fragment with recycler view.
 */
public class KanaTableFragment extends Fragment {

    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    private KanaTableAdapter adapter;
    private int kanaTableMode;
    private boolean studyMode;

    /**
     * Whatever getActivity() returns must implement this, or the cast in onCreateView throws
     * ClassCastException. One shared pool lets several tables reuse item views.
     */
    public interface RecycledPoolProvider {
        RecyclerView.RecycledViewPool getRecycledViewPool();
    }

    public KanaTableFragment() { // Ensures an arguments bundle exists.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_kana_table, container, false);
        ButterKnife.bind(this, v);

        recyclerView.setRecycledViewPool(((RecycledPoolProvider) getActivity()).getRecycledViewPool());
        // adapter is built in onCreate; if that hasn't run yet, setAdapter receives null.
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        kanaTableMode = args.getInt("kana_table_mode");
        studyMode = args.getBoolean("is_study_mode");
        adapter = new KanaTableAdapter(this, kanaTableMode, studyMode);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription is keyed by this so onStop can drop it with unsubscribeAll; subscribing
        // in onStart and unsubscribing in onStop keeps them paired.
        EventBus.subscribe(this, EventBus.ofType(IndexHolder.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object event) {
                int rowMask = ((IndexHolder) event).index;
                // Fills the first 27 entries of KanaPrefs.rowChecked from the bits of rowMask, so
                // the array needs at least 27 slots, then announces the change.
                for (int i = 0; i < 27; i++) {
                    KanaPrefs.rowChecked[i] = ((rowMask >> i) & 1) == 1;
                }
                EventBus.post(new Placeholder());
            }
        }));
    }

    @Override
    public void onStop() {
        EventBus.unsubscribeAll(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mode and study flag are written back into getArguments() so onCreate reads the same
        // values again.
        getArguments().putInt("kana_table_mode", kanaTableMode);
        getArguments().putBoolean("is_study_mode", studyMode);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
