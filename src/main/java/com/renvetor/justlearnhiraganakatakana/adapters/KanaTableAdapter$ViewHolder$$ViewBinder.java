package com.renvetor.justlearnhiraganakatakana.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.renvetor.justlearnhiraganakatakana.R;

/**
 * Binder class to manage view bindings for KanaTableAdapter.ViewHolder.
 */
public class KanaTableAdapter$ViewHolder$$ViewBinder<T extends KanaTableAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All five buttons and five blocks are required. Their array order, kana1 to kana5, is the
   * column order the adapter uses to compute kana ids, so reordering the ids shifts which kana
   * each button shows.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.check_box, "field 'checkBox'");
    // Array index b in the adapter refers to these entries, so both arrays must keep exactly five
    // elements in the same order.
    target.kanaButtons = ButterKnife.Finder.arrayOf(
        finder.<Button>findRequiredView(source, R.id.kana1_button, "field 'kanaButtons'"),
        finder.<Button>findRequiredView(source, R.id.kana2_button, "field 'kanaButtons'"),
        finder.<Button>findRequiredView(source, R.id.kana3_button, "field 'kanaButtons'"),
        finder.<Button>findRequiredView(source, R.id.kana4_button, "field 'kanaButtons'"),
        finder.<Button>findRequiredView(source, R.id.kana5_button, "field 'kanaButtons'")
    );
    target.kanaBlocks = ButterKnife.Finder.arrayOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.kana1_block, "field 'kanaBlocks'"),
        finder.<RelativeLayout>findRequiredView(source, R.id.kana2_block, "field 'kanaBlocks'"),
        finder.<RelativeLayout>findRequiredView(source, R.id.kana3_block, "field 'kanaBlocks'"),
        finder.<RelativeLayout>findRequiredView(source, R.id.kana4_block, "field 'kanaBlocks'"),
        finder.<RelativeLayout>findRequiredView(source, R.id.kana5_block, "field 'kanaBlocks'")
    );
  }

  /**
   * Clears the arrays and the checkbox reference, so the holder no longer holds these views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.checkBox = null;
    target.kanaButtons = null;
    target.kanaBlocks = null;
  }
}
