/*
 * Shows one kana in a dialog. newInstance packs study mode, table mode and position into the
 * arguments, and onCreateView reads them back, looks the kana up in Kana.indexMap and fills the
 * text views. The play button pronounces the kana through a lazily built MediaPlayer keyed on its
 * romaji, and the write button opens KanaWritingDialogFragment with the same three arguments.
 * playAudio and onDestroyView share the mediaPlayer field under a lock on the fragment, and the
 * player lives until the view is destroyed.
 */
package com.renvetor.justlearnhiraganakatakana.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetor.common.ui.FragmentBuilder;
import com.renvetor.common.ui.SnackbarHelper;
import com.renvetor.justlearnhiraganakatakana.KanaLogger;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.kana.Kana;

import java.io.IOException;

/**
 * Dialog fragment showing a single kana with its origins and pronunciation.
 */

public class KanaDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView; the click handlers read it, so they assume the view has already been
     * created.
     */
    Kana currentKana;
    int kanaCode;
    int tableMode;
    @Bind(R.id.big_kana_text_view)
    TextView bigKanaTextView;
    @Bind(R.id.hiragana_text_view)
    TextView hiraganaTextView;
    @Bind(R.id.katakana_text_view)
    TextView katakanaTextView;
    @Bind(R.id.romaji_text_view)
    TextView romajiTextView;
    @Bind(R.id.hiragana_origin_text_view)
    TextView hiraganaOriginTextView;
    @Bind(R.id.katakana_origin_text_view)
    TextView katakanaOriginTextView;
    MediaPlayer mediaPlayer;

    /**
     * The arguments go into the bundle under fixed keys that onCreateView and both click handlers
     * read back, so kanaPositionIndex must be a key of Kana.indexMap.
     */
    public static KanaDialogFragment newInstance(boolean isStudyMode, int tableMode, int kanaPositionIndex) {
        return FragmentBuilder.create(new KanaDialogFragment())
                .put("is_study_mode", isStudyMode)
                .put("kana_table_mode", tableMode)
                .put("kana_position_index", kanaPositionIndex)
                .build();
    }

    /**
     * Plays audios/<name>.mp3 from assets. The player is created and prepared only while
     * mediaPlayer is null, so later calls replay the first file loaded until onDestroyView
     * releases it.
     */
    private void playAudio(String name) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // A muted music stream only triggers a short hint, and playback still goes ahead below.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            SnackbarHelper.from(getView())
                    .setMultiline()
                    .showShort(R.string.message_volume_too_low_for_pronunciation);
        }
        // Same lock as onDestroyView, so the player can't be released between the null check and
        // start().
        synchronized (this) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                try {
                    AssetFileDescriptor descriptor = getContext().getAssets().openFd("audios/" + name + ".mp3");
                    mediaPlayer.setDataSource(
                            descriptor.getFileDescriptor(),
                            descriptor.getStartOffset(),
                            descriptor.getLength());
                    descriptor.close();
                    // prepare() is synchronous, so the file is ready before start() below.
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    // On a failed load the half-built player is released and nulled, so the next
                    // click tries again from scratch instead of starting an unprepared player.
                    mediaPlayer.release();
                    mediaPlayer = null;
                    return;
                }

            }
            mediaPlayer.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_kana, container, false);
        ButterKnife.bind(this, v);
        tableMode = getArguments().getInt("kana_table_mode");
        int kanaPositionIndex = getArguments().getInt("kana_position_index");
        // A position missing from indexMap yields null, and the next line then throws.
        currentKana = Kana.indexMap.get(kanaPositionIndex);
        kanaCode = currentKana.code;
        String bigString;
        // Mode 2 shows both scripts, mode 0 only hiragana and any other mode only katakana; for a
        // kana with hiragana あ and katakana ア, mode 2 gives "あ ア".
        if (tableMode == 2) {
            bigString = currentKana.hiragana + " " + currentKana.katakana;
        } else {
            bigString = tableMode == 0 ? currentKana.hiragana : currentKana.katakana;
        }
        bigKanaTextView.setText(bigString);
        hiraganaTextView.setText(currentKana.hiragana);
        katakanaTextView.setText(currentKana.katakana);
        romajiTextView.setText(currentKana.romaji);

        // The hiragana origin comes from kanjiFirstOf and the katakana origin from kanjiSecondOf,
        // both keyed by the kana's code.
        hiraganaOriginTextView.setText(Kana.kanjiFirstOf(kanaCode));
        katakanaOriginTextView.setText(Kana.kanjiSecondOf(kanaCode));
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the window gets content, which is why it runs here
        // rather than after the view exists.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().getAttributes().windowAnimations = R.style.KanaDialogAnimation;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick(R.id.play_button)
    public void onPlayButtonClicked() {
        playAudio(currentKana.romaji);
        // The position is read again from the arguments rather than kept in a field.
        KanaLogger.logKana("PRONOUNCE", tableMode, getArguments().getInt("kana_position_index"));
    }

    @OnClick(R.id.write_button)
    public void onWriteButtonClicked() {
        // The fragment tag combines the class name with "_dialog".
        KanaWritingDialogFragment.newInstance(
                getArguments().getBoolean("is_study_mode"),
                tableMode,
                getArguments().getInt("kana_position_index"))
                .show(getFragmentManager(), KanaWritingDialogFragment.class.getName() + "_dialog");
        KanaLogger.logKana("WRITE", tableMode, getArguments().getInt("kana_position_index"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        synchronized (this) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }


}
