/*
 * Binds SettingsActivity's toolbar field by id for ButterKnife and clears it in unbind. This
 * screen has no bound click handlers.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.renvetor.justlearnhiraganakatakana.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
