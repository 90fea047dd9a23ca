/*
 * Shows animated GIF images of a kana on a WritingPadView that clearPad wipes. onCreateView reads
 * the same arguments as the kana dialog, builds assetPaths with one GIF per script and per part of
 * a compound kana, and restores currentIndex from the arguments. onStart stretches the dialog,
 * waits for the first layout to size the pad to a fixed aspect ratio, then shrinks the dialog and
 * loads the current GIF. Previous and next cycle currentIndex through assetPaths and clear the
 * pad, and onDestroyView saves the index back into the arguments.
 */
package com.renvetor.justlearnhiraganakatakana.fragments;

import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.renvetor.common.ui.DisplayUtils;
import com.renvetor.common.ui.FragmentBuilder;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.kana.Kana;
import com.renvetor.justlearnhiraganakatakana.views.WritingPadView;

import java.util.ArrayList;

/**
 * Dialog Fragment for practising writing the Kana.
 */

public class KanaWritingDialogFragment extends DialogFragment {

    @Bind(R.id.writing_pad_block)
    FrameLayout writingPadBlock;
    @Bind(R.id.writing_pad_view)
    WritingPadView writingPadView;
    @Bind(R.id.previous_button)
    ImageButton previousButton;
    @Bind(R.id.next_button)
    ImageButton nextButton;
    Kana currentKana;
    int tableMode, kanaCode;
    boolean isCompound;
    /**
     * Filled in onCreateView in display order, and currentIndex points into it.
     */
    ArrayList<String> assetPaths = new ArrayList<>();
    int currentIndex;

    private void loadCurrentGif() {
        loadGif(assetPaths.get(currentIndex), writingPadView);
    }

    /**
     * The GIF index starts at 0, and onDestroyView later overwrites that key.
     */
    public static KanaWritingDialogFragment newInstance(boolean isStudyMode, int tableMode, int kanaPositionIndex) {
        return FragmentBuilder.create(new KanaWritingDialogFragment())
                .put("is_study_mode", isStudyMode)
                .put("kana_table_mode", tableMode)
                .put("kana_position_index", kanaPositionIndex)
                .put("current_kana_gif_image_asset_path_list_index", 0)
                .build();
    }

    private String buildAssetPath(int kanaTableMode, int kanaCode) {
        String path = "file:///android_asset/images/";
        path += (kanaTableMode == 0 ? "hiragana_" : "katakana_");
        path += Kana.codeMap.get(kanaCode).romaji;
        path += ".gif";
        return path;
    }

    private void replayAnimation(WritingPadView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof Animatable) {
            final Animatable animatable = ((Animatable) drawable);
            // An idle animation restarts at once, and a running one is restarted after 500 ms by a
            // Handler on the calling thread's looper.
            if (!animatable.isRunning()) {
                animatable.start();
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animatable != null) {
                            animatable.start();
                        }
                    }
                }, 500);
            }
        }
        // The pad is wiped whether or not the drawable could be replayed.
        clearPad(view);
    }

    /**
     * uri is a string such as one from buildAssetPath. Disk caching is off because the
     * source is already a local asset.
     */
    private void loadGif(String uri, ImageView imageView) {
        // dontAnimate turns off Glide's transition when the image appears; the anonymous target
        // keeps the normal ImageView target behaviour and only changes the loop count.
        Glide
                .with(this)
                .load(Uri.parse(uri))
                .fitCenter()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                        // A loop count of 1 makes the GIF play once and stop, which is why the
                        // replay button has to restart it.
                        resource.setLoopCount(1);
                    }
                });
    }

    private void clearPad(WritingPadView writingPadView) {
        writingPadView.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_kana_writing, container, false);
        ButterKnife.bind(this, v);
        tableMode = getArguments().getInt("kana_table_mode");
        int kanaPosition = getArguments().getInt("kana_position_index");
        currentKana = Kana.indexMap.get(kanaPosition);
        currentIndex = getArguments().getInt("current_kana_gif_image_asset_path_list_index");
        kanaCode = currentKana.code;
        // Codes of 10000 or more count as compound and are split into two part codes, each with
        // its own GIF.
        isCompound = kanaCode >= 10000;
        if (!isCompound) {
            // Mode 2 adds both scripts. For a compound kana in mode 2 the order is hiragana first
            // part, hiragana second part, katakana first part, katakana second part, giving four
            // GIFs; mode 0 or 1 gives two.
            if (tableMode == 2) {
                assetPaths.add(buildAssetPath(0, kanaCode));
                assetPaths.add(buildAssetPath(1, kanaCode));
            } else {
                assetPaths.add(buildAssetPath(tableMode, kanaCode));
            }
        } else {
            int kanaFirst = Kana.firstPartCode(kanaCode), kanaSecond = Kana.secondPartCode(kanaCode);
            if (tableMode == 2) {
                assetPaths.add(buildAssetPath(0, kanaFirst));
                assetPaths.add(buildAssetPath(0, kanaSecond));
                assetPaths.add(buildAssetPath(1, kanaFirst));
                assetPaths.add(buildAssetPath(1, kanaSecond));
            } else {
                assetPaths.add(buildAssetPath(tableMode, kanaFirst));
                assetPaths.add(buildAssetPath(tableMode, kanaSecond));
            }
        }
        // With a single GIF there is nothing to step through, so both navigation buttons are
        // hidden.
        if (assetPaths.size() == 1) {
            nextButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // Dimming is kept only in landscape on screens at least 660 dp wide; any other case clears
        // FLAG_DIM_BEHIND.
        if (!DisplayUtils.isLandscape(getContext()) || DisplayUtils.getScreenWidthDp(getContext()) < 660) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.KanaDialogAnimation;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        /**
         * Set dialog to full-screen.
         */
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretching the window first lets writingPadBlock be measured against the full
            // available space before the layout listener below sizes the pad.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        /**
         *  Dynamically resize the pad depending on the screen size and orientation.
         */
        writingPadBlock.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing itself first makes the listener run only for the first layout
                        // after this onStart.
                        writingPadBlock.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int width = writingPadBlock.getMeasuredWidth();
                        int height = writingPadBlock.getMeasuredHeight();

                        /**
                         * Keep the pad at a 170:128 aspect ratio.
                         */
                        int idealHeight = (int) Math.floor(width / 170.0 * 128);
                        // Example: a block of 850 by 500 px gives idealHeight floor(850/170*128) =
                        // 640, which exceeds 500, so width becomes round(500/128*170) = 664 and
                        // height stays 500.
                        if (idealHeight > height) {
                            width = (int) Math.round((double) height / 128 * 170);
                        } else {
                            height = idealHeight;
                        }

                        // The pad is then capped at 240 dp wide; if dpToPx gives 480 px, maxHeight
                        // is floor(480/170*128) = 361, and the 664 by 500 pad above becomes 480 by
                        // 361.
                        int maxWidth = DisplayUtils.dpToPx(getContext(), 240.0F);
                        int maxHeight = (int) Math.floor(maxWidth / 170.0 * 128);

                        if (width > maxWidth) {
                            width = maxWidth;
                            height = maxHeight;
                        }
                        writingPadView.getLayoutParams().width = width;
                        writingPadView.getLayoutParams().height = height;
                        // Once the pad has a fixed size, the block and the dialog window go back
                        // to wrapping their content, so the dialog shrinks around the pad.
                        writingPadBlock.setLayoutParams(new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        Dialog dialog = getDialog();
                        if (dialog != null) {
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                        // The GIF is loaded only after the pad has its final size, and fitCenter
                        // scales it into that size.
                        loadCurrentGif();
                    }
                });
    }

    @OnClick(R.id.clear_button)
    public void onClearButtonClicked() {
        clearPad(writingPadView);
    }

    @OnClick(R.id.previous_button)
    public void onPreviousButtonClicked() {
        // Adding the size before subtracting keeps the result non-negative: with 4 GIFs, index 0
        // steps back to 3.
        currentIndex = (currentIndex + assetPaths.size() - 1) % assetPaths.size();
        clearPad(writingPadView);
        loadCurrentGif();
    }

    @OnClick(R.id.next_button)
    public void onNextButtonClicked() {
        // Wraps to 0 past the end: with 4 GIFs, index 3 steps to 0.
        currentIndex = (currentIndex + 1) % assetPaths.size();
        clearPad(writingPadView);
        loadCurrentGif();
    }

    @OnClick(R.id.replay_button)
    public void onReplayButtonClicked() {
        replayAnimation(writingPadView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saving the index into the arguments lets onCreateView restore it when the view is
        // rebuilt.
        getArguments().putInt("current_kana_gif_image_asset_path_list_index", currentIndex);
    }


}
