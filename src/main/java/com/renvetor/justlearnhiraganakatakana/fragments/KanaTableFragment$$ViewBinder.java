/*
 * Binds the required recycler_view from the inflated layout into KanaTableFragment.recyclerView,
 * and fails with a message naming that field when the id is missing. unbind nulls the field so the
 * fragment stops holding the old view.
 */
package com.renvetor.justlearnhiraganakatakana.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.renvetor.justlearnhiraganakatakana.R;

/**
 * ButterKnife view binder for {@link KanaTableFragment}.
 */
public class KanaTableFragment$$ViewBinder<T extends KanaTableFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
    }
}
