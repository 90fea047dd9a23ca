package com.renvetor.justlearnhiraganakatakana.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.renvetor.justlearnhiraganakatakana.R;

/**
 * Binder class to manage view bindings for StudyTableActivity.
 */
public class StudyTableActivity$$ViewBinder<T extends StudyTableActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required. A layout missing any of these ids makes binding throw, and the
   * message names the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.ad_view_container, "field 'adViewContainer'");
    target.adViewContainer = finder.castView(view, R.id.ad_view_container, "field 'adViewContainer'");
  }

  /**
   * Clears the view references, so the activity no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.adViewContainer = null;
  }
}
