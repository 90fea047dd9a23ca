package com.renvetor.justlearnhiraganakatakana.adapters;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renvetor.common.events.EventBus;
import com.renvetor.common.ui.DisplayUtils;
import com.renvetor.common.util.ColorUtil;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.model.IndexFlag;
import com.renvetor.justlearnhiraganakatakana.model.IntPair;
import com.renvetor.justlearnhiraganakatakana.model.Placeholder;
import com.renvetor.justlearnhiraganakatakana.fragments.KanaTableFragment;
import com.renvetor.justlearnhiraganakatakana.kana.Kana;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Adapter for a fixed kana table of 27 rows with five buttons each. mode selects hiragana (0),
 * katakana (1) or both (2). Outside study mode each row also has a checkbox backed by
 * KanaPrefs.rowChecked. rowColorIndexes holds exactly one entry per row position.
 */
public class KanaTableAdapter extends RecyclerView.Adapter {

    private final KanaTableFragment fragment;
    private final int mode;
    private final boolean studyMode;

    /**
     * The running flash animator for each button, so a new touch or a recycled row can cancel it.
     * All access is synchronized on the adapter.
     */
    Map<View, Animator> animatorsByView;

    // color index for the buttons of each table row
    final int[] rowColorIndexes = new int[] { 1, 2, 3, 4, 7, 8, 10, 11, 12, 13, 14, 2, 3, 4, 8, 9, 2, 3, 4, 7, 8, 10, 12, 2, 3, 8, 9 };

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind({ R.id.kana1_button, R.id.kana2_button, R.id.kana3_button, R.id.kana4_button, R.id.kana5_button })
        Button[] kanaButtons;
        @Bind({ R.id.kana1_block, R.id.kana2_block, R.id.kana3_block, R.id.kana4_block, R.id.kana5_block })
        RelativeLayout[] kanaBlocks;
        @Bind(R.id.check_box)
        CheckBox checkBox;
        int kanaId;

        /**
         * This row's current event subscriptions. They are released on rebind and on recycle, so a
         * reused holder stops reacting for its old position.
         */
        Subscription checkSubscription;
        Subscription changeSubscription;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public KanaTableAdapter(KanaTableFragment fragment, int mode, boolean studyMode) {
        this.animatorsByView = new HashMap<>();

        this.fragment = fragment;
        this.mode = mode;
        this.studyMode = studyMode;
    }

    @Override
    public int getItemCount() {
        // Fixed row count. It must not exceed the length of rowColorIndexes or
        // KanaPrefs.rowChecked, since both are indexed by position.
        return 27;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(
                parent.getContext())
                .inflate(R.layout.item_kana_table_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        releaseHolder((ViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRow((ViewHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        cancelAnimations((ViewHolder) holder);
    }

    /**
     * Cancels and forgets any flash animation on the row's five buttons.
     */
    public void cancelAnimations(final ViewHolder holder) {

        synchronized (this) {

            for (int i = 0; i < 5; ++i) {
                View clickedButton = holder.kanaButtons[i];
                if (this.animatorsByView.containsKey(clickedButton)) {
                    animatorsByView.get(clickedButton).cancel();
                    animatorsByView.remove(clickedButton);
                }
            }
        }

        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Rebinding first drops the previous subscriptions, because their listeners capture the old
     * position and holder.
     */
    public void bindRow(final ViewHolder holder, final int position) {

        if (holder.changeSubscription != null) {
            EventBus.unsubscribe(this, holder.changeSubscription);
            holder.changeSubscription = null;
        }

        if (holder.checkSubscription != null) {
            EventBus.unsubscribe(this, holder.checkSubscription);
            holder.checkSubscription = null;
        }

        int screenWidth = DisplayUtils.getScreenWidthDp(fragment.getContext());

        // Each button is tinted with the row's colour at shade 400. Touches flash it between
        // shades 400 and 800.
        for (int b = 0; b < 5; ++b) {
            ViewCompat.setBackgroundTintList(holder.kanaButtons[b],
                    ColorStateList.valueOf(ColorUtil.getMaterialColor(this.rowColorIndexes[position], 400)));
            holder.kanaButtons[b].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { // ignore button release, etc
                        synchronized (KanaTableAdapter.this) {
                            // A second press restarts the flash instead of running two animators
                            // on the same button.
                            if (animatorsByView.containsKey(view)) {
                                animatorsByView.get(view).cancel();
                                animatorsByView.remove(view);
                            }
                            final ValueAnimator flashAnimator = ValueAnimator.ofInt(
                                    ColorUtil.getMaterialColor(rowColorIndexes[position], 400),
                                    ColorUtil.getMaterialColor(rowColorIndexes[position], 800));
                            flashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(final ValueAnimator animation) {
                                    ViewCompat.setBackgroundTintList(view,
                                            ColorStateList.valueOf((int) animation.getAnimatedValue()));
                                }
                            });
                            flashAnimator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    synchronized (KanaTableAdapter.this) {
                                        if (animatorsByView.containsKey(view)) {
                                            animatorsByView.remove(view);
                                        }
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                            // 300 ms to the dark shade and, with one REVERSE repeat, 300 ms back:
                            // 600 ms in total, ending on the base colour.
                            flashAnimator.setDuration(300L);
                            // ArgbEvaluator interpolates each colour channel separately. Plain int
                            // interpolation of packed colours would pass through wrong colours.
                            flashAnimator.setEvaluator(new ArgbEvaluator());
                            flashAnimator.setRepeatMode(ValueAnimator.REVERSE);
                            flashAnimator.setRepeatCount(1);
                            flashAnimator.start();

                            animatorsByView.put(view, flashAnimator);
                        }
                    }
                    // Returns false, so the touch still reaches the click listener.
                    return false;
                }
            });
        }

        for (int b = 0; b < 5; ++b) {
            String buttonText = null;
            // Kana ids are (row + 1) * 10 + (column + 1). Position 0, column 0 gives 11; position
            // 26, column 4 gives 275.
            holder.kanaId = (position + 1) * 10 + b + 1;

            Kana k = Kana.indexMap.get(holder.kanaId);
            if (k != null) {

                if (mode == 0) {
                    buttonText = k.hiragana;
                } else if (mode == 1) {
                    buttonText = k.katakana;
                } else {
                    buttonText = k.hiragana + "\n" + k.katakana;
                }

            } else if (position > 15 && screenWidth <= 380) {
                // Empty cells in rows after position 15 are hidden on screens 380 dp wide or
                // narrower. buttonText stays null, so the block is not made visible again below.
                holder.kanaBlocks[b].setVisibility(View.GONE);
            } else if (mode == 2) {
                // Placeholder text for cells with no kana. Mode 2 uses two lines, matching the
                // two-line filled cells of that mode.
                buttonText = "　\n　";
            } else {
                buttonText = "　";
            }

            if (buttonText != null) {
                holder.kanaButtons[b].setText(buttonText);
                // Visibility must be reset here, because a recycled holder may carry a block
                // hidden by an earlier row.
                holder.kanaBlocks[b].setVisibility(View.VISIBLE);

                if (k != null) {
                    // Copies this button's id, since holder.kanaId is overwritten on every pass of
                    // the loop.
                    final int kanaId = holder.kanaId;
                    holder.kanaButtons[b].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventBus.post(new IntPair(mode, kanaId));
                        }
                    });
                } else {
                    // Clears any listener a recycled holder still has from a filled cell.
                    holder.kanaButtons[b].setOnClickListener(null);
                }
            }
        }

        if (!studyMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Shared state is written first, then broadcast, so other holders showing the same
                // row can sync.
                KanaPrefs.rowChecked[position] = isChecked;
                EventBus.post(new IndexFlag(position, isChecked));
            }
        };

        if (!studyMode) {
            // The listener is detached while the saved state is applied, so restoring does not
            // write back or post an IndexFlag.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(KanaPrefs.rowChecked[position]);
            holder.checkBox.setOnCheckedChangeListener(checkedListener);
        }

        if (!studyMode) {
            // A Placeholder event resyncs this checkbox if it disagrees with KanaPrefs.rowChecked.
            // The filter skips rows that already agree.
            EventBus.subscribe(this,
                    holder.checkSubscription =
                        EventBus.ofType(Placeholder.class)
                                .filter(new Func1<Object, Boolean>() {

                                    @Override
                                    public Boolean call(Object value) {
                                        return KanaPrefs.rowChecked[position] != holder.checkBox.isChecked();
                                    }
                                })
                                .subscribe(new Action1<Object>() {

                                    @Override
                                    public void call(Object value) {
                                        holder.checkBox.setOnCheckedChangeListener(null);
                                        holder.checkBox.setChecked(KanaPrefs.rowChecked[position]);
                                        holder.checkBox.setOnCheckedChangeListener(checkedListener);
                                    }

                                })
                );

            // Syncs this checkbox when a change is posted for the same row. The filter ignores
            // other rows and flags the box already shows. The new value is read from KanaPrefs,
            // not from the event.
            EventBus.subscribe(this,
                    holder.changeSubscription =
                        EventBus.ofType(IndexFlag.class)
                                .filter(new Func1<Object, Boolean>() {
                                    @Override
                                    public Boolean call(Object value) {
                                        IndexFlag changePair = (IndexFlag) value;
                                        return changePair.index == position &&
                                                changePair.flag != holder.checkBox.isChecked();
                                    }
                                })
                                .subscribe(new Action1<Object>() {
                                    @Override
                                    public void call(Object value) {
                                        holder.checkBox.setOnCheckedChangeListener(null);
                                        holder.checkBox.setChecked(KanaPrefs.rowChecked[position]);
                                        holder.checkBox.setOnCheckedChangeListener(checkedListener);
                                    }
                                })
                );
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Drops the row's subscriptions before the holder is reused.
     */
    public void releaseHolder(ViewHolder holder) {
        if (holder.changeSubscription != null) {
            EventBus.unsubscribe(this, holder.changeSubscription);
            holder.changeSubscription = null;
        }
        if (holder.checkSubscription != null) {
            EventBus.unsubscribe(this, holder.checkSubscription);
            holder.checkSubscription = null;
        }
        super.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return handleFailedRecycle((ViewHolder) holder);
    }

    public boolean handleFailedRecycle(ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

}
