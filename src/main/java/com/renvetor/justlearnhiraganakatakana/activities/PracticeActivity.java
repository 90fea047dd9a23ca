/*
 * Runs one multiple-choice practice round on the shared Quiz in KanaPrefs.practiceState. The
 * question and four shuffled answers come from the Quiz's current code and its choices. A tap
 * compares the button's tag with current, and the Quiz methods onCorrect, onWrong, pickChoices and
 * isFinished decide what is shown next. A finished round saves the state and opens the result
 * screen. The state is saved again on destroy.
 */
package com.renvetor.justlearnhiraganakatakana.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvetor.common.analytics.Analytics;
import com.renvetor.common.util.RandomUtil;
import com.renvetor.justlearnhiraganakatakana.KanaPrefs;
import com.renvetor.justlearnhiraganakatakana.R;
import com.renvetor.justlearnhiraganakatakana.kana.Kana;

import java.io.IOException;

public class PracticeActivity extends AppCompatActivity
{

    @Bind(R.id.practice_question_text_view)
    TextView practiceQuestionTextView;

    @Bind(R.id.practice_tick_text_view)
    TextView tickTextView;

    @Bind(R.id.practice_cross_text_view)
    TextView crossTextView;

    @Bind(R.id.practice_progress_text_view)
    TextView progressTextView;

    @Bind(R.id.practice_feedback_text_view)
    TextView feedbackTextView;

    @Bind(R.id.outer_button_table_block)
    LinearLayout outerButtonTableBlock;

    /**
     * Created only when sound effects are on in onCreate; it stays null otherwise.
     */
    SoundPool soundPool;
    /**
     * Ids returned by SoundPool.load; they stay 0 when a sound was not loaded.
     */
    int correctSoundId, wrongSoundId;

    @Bind({R.id.practice_choice_1_button,
            R.id.practice_choice_2_button,
            R.id.practice_choice_3_button,
            R.id.practice_choice_4_button})
    Button[] choiceButtons;

    /**
     * Maps choice slot i to a button index. It is reshuffled each time choices are shown, so
     * answers land on random buttons.
     */
    Integer[] choiceOrder = {0, 1, 2, 3};

    private void playSound(int soundId)
    {
        // Plays at full volume on both channels, with priority 0, no loop and normal rate.
        if(KanaPrefs.soundEffectsOn) soundPool.play(soundId, 1, 1, 0, 0, 1);
    }

    private void refreshQuestion()
    {
        String text = "";
        // Codes below 1000 are hiragana entries, and codes from 1000 up are the katakana of entry
        // code % 1000. For example, 1005 shows entry 5's katakana. Mode 2 asks with kana, and mode
        // 1 asks with the romaji.
        if(KanaPrefs.practiceState.wrongRound == 2)
        {
            text = KanaPrefs.practiceState.current < 1000 ?
                    Kana.entries[(KanaPrefs.practiceState.current)].hiragana :
                    Kana.entries[KanaPrefs.practiceState.current % 1000].katakana;
        }
        else if(KanaPrefs.practiceState.wrongRound == 1)
        {
            text = Kana.entries[KanaPrefs.practiceState.current % 1000].romaji;
        }

        practiceQuestionTextView.setText(text);
    }

    private void refreshChoices()
    {
        RandomUtil.shuffle(choiceOrder, 4);

        for(int i = 0; i < 4; i++)
        {
            // valueAt reads the i-th code from the Quiz's choices. The button tag keeps that code,
            // so a tap can be checked against current.
            int value = KanaPrefs.practiceState.valueAt(KanaPrefs.practiceState.choices, i);
            String text = "";
            if(KanaPrefs.practiceState.wrongRound == 2)
            {
                text = Kana.entries[(value % 1000)].romaji;
            }
            else if(KanaPrefs.practiceState.wrongRound == 1)
            {
                // The script follows the current code, not each choice: when current is below
                // 1000, every choice shows as hiragana.
                text = KanaPrefs.practiceState.current < 1000 ? Kana.entries[value].hiragana :
                        Kana.entries[value % 1000].katakana;
            }

            // Slot i goes to button choiceOrder[i]. For example, with order {2,0,3,1} the first
            // choice lands on the third button.
            choiceButtons[choiceOrder[i]].setText(text);
            choiceButtons[choiceOrder[i]].setTag(value);
        }
    }

    private void refreshScore()
    {
        tickTextView.setText(String.valueOf(KanaPrefs.practiceState.right) + " \u2714");
        crossTextView.setText(String.valueOf(KanaPrefs.practiceState.wrong) + " \u2718");
    }

    private void refreshAll()
    {
        refreshQuestion();
        refreshChoices();
        refreshScore();
        refreshProgress();
    }

    private void refreshProgress()
    {
        // Shows how many items have left the pool, out of all items. For example, 46 items with 40
        // still in the pool reads 6/46.
        progressTextView.setText(
                (KanaPrefs.practiceState.allItems.size() - KanaPrefs.practiceState.pool.size()) + "/" +
                        (KanaPrefs.practiceState.allItems.size()));
    }

    @OnClick({R.id.practice_choice_1_button,
            R.id.practice_choice_2_button,
            R.id.practice_choice_3_button,
            R.id.practice_choice_4_button})
    public void onChoiceButtonClicked(Button button)
    {
        // The tag holds the Integer code set in refreshChoices, and it is unboxed here to compare
        // with current.
        if(KanaPrefs.practiceState.current == (int) button.getTag())
        {
            onCorrectAnswer();
        }
        else onWrongAnswer();

        // The feedback text turns fully opaque on each tap and fades out over one second.
        feedbackTextView.setAlpha(1);
        feedbackTextView.animate().alpha(0).setDuration(1000);
    }

    private void onCorrectAnswer()
    {
        playSound(correctSoundId);

        // onCorrect runs before isFinished, so the last correct answer ends the round instead of
        // drawing new choices.
        KanaPrefs.practiceState.onCorrect();

        if(KanaPrefs.practiceState.isFinished()) finishSession();
        else
        {
            KanaPrefs.practiceState.pickChoices();
            refreshAll();
            feedbackTextView.setText(getResources().getString(R.string.message_correct));
            feedbackTextView.setTextColor(ContextCompat.getColor(this, R.color.correct_color));
        }
    }

    private void onWrongAnswer()
    {
        playSound(wrongSoundId);

        // A wrong tap keeps the same question and buttons; only the score is redrawn.
        KanaPrefs.practiceState.onWrong();

        refreshScore();

        feedbackTextView.setText(getResources().getString(R.string.message_wrong));
        feedbackTextView.setTextColor(ContextCompat.getColor(this, R.color.wrong_color));
    }

    private void finishSession()
    {
        // percent is computed before saving, so the saved Quiz holds the final figure.
        KanaPrefs.practiceState.updatePercent();
        KanaPrefs.savePracticeState();

        startActivity(new Intent(this, PracticeResultActivity.class));
    }

    @Override
    public void onBackPressed()
    {

        // Back asks for confirmation. Only OK computes percent, logs a QUIT event with the flags
        // and percent, and closes through the normal back handling. Cancel just dismisses the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle(R.string.label_quit_practice_confirmation_dialog_title)
                .setMessage(R.string.message_quit_practice_confirmation_dialog_question)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                KanaPrefs.practiceState.updatePercent();
                                Analytics.logEvent(KanaPrefs.practiceState.wrongRound == 2 ? "PRACTICE_KANA_TO_ROMAJI" : "PRACTICE_ROMAJI_TO_KANA", 
                                        "QUIT", KanaPrefs.practiceState.flagsString(), KanaPrefs.practiceState.percent);
                                // The qualified super reaches the activity's onBackPressed from
                                // inside the listener class.
                                PracticeActivity.super.onBackPressed();
                            }
                        })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        ButterKnife.bind(this);

        // With no ready Quiz there is nothing to show, so the activity closes. Views are still
        // bound first.
        if(!KanaPrefs.practiceState.ready) finish();
        else
        {
            if(KanaPrefs.soundEffectsOn)
            {
                // Up to three streams play at once on the music stream; 0 is the source-quality
                // argument.
                soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
                try
                {
                    // Each descriptor is closed right after its load. An IOException skips any
                    // load still to come, which leaves that id at 0.
                    AssetFileDescriptor descriptor = getAssets().openFd("audios/correct.mp3");
                    correctSoundId = soundPool.load(descriptor, 1);
                    descriptor.close();
                    descriptor = getAssets().openFd("audios/wrong.mp3");
                    wrongSoundId = soundPool.load(descriptor, 1);
                    descriptor.close();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }

            }

            setVolumeControlStream(AudioManager.STREAM_MUSIC);

            // Sizing needs measured dimensions, which exist only after the first layout pass, so
            // the work runs in a one-shot global layout listener.
            outerButtonTableBlock.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override
                        public void onGlobalLayout()
                        {
                            // The listener is removed first, so the layout changes below do not
                            // run this again on the next pass.
                            outerButtonTableBlock.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                            // 需要保证choiceButton尽可能地大，同时保证纵向能装下
                            int tableWidth = outerButtonTableBlock.getMeasuredWidth();
                            int tableHeight = outerButtonTableBlock.getMeasuredHeight();

                            // Each button takes half of the block's smaller side, capped by the
                            // max-size dimen. For example, 700 by 900 px with a 300 px cap gives
                            // min(350, 450, 300) = 300.
                            int buttonGridSizeGivenByWidth = tableWidth / 2;
                            int buttonGridSizeGivenByHeight = tableHeight / 2;
                            int buttonGridSizeGiven =
                                    Math.min(buttonGridSizeGivenByWidth, buttonGridSizeGivenByHeight);
                            buttonGridSizeGiven = Math.min(buttonGridSizeGiven, getResources().getDimensionPixelSize(R.dimen.practice_choice_button_max_size));

                            choiceButtons[0].getLayoutParams().width = buttonGridSizeGiven;
                            choiceButtons[0].getLayoutParams().height = buttonGridSizeGiven;
                            choiceButtons[1].getLayoutParams().width = buttonGridSizeGiven;
                            choiceButtons[1].getLayoutParams().height = buttonGridSizeGiven;
                            choiceButtons[2].getLayoutParams().width = buttonGridSizeGiven;
                            choiceButtons[2].getLayoutParams().height = buttonGridSizeGiven;
                            choiceButtons[3].getLayoutParams().width = buttonGridSizeGiven;
                            choiceButtons[3].getLayoutParams().height = buttonGridSizeGiven;

                            outerButtonTableBlock.getLayoutParams().width = buttonGridSizeGiven * 2;
                            outerButtonTableBlock.getLayoutParams().height =
                                    buttonGridSizeGiven * 2 + practiceQuestionTextView.getMeasuredHeight();

                            // New wrap-content params replace the block's params and request a
                            // layout, so the block shrinks to fit the resized buttons.
                            outerButtonTableBlock.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                        }
                    });
        }
    }

    @Override
    protected void onResume()
    {

        super.onResume();
        // This is checked again on every resume, because the shared Quiz can change while this
        // screen is hidden. Redrawing everything also reshuffles the buttons.
        if(!KanaPrefs.practiceState.ready) finish();
        else
        {
            refreshAll();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The state is saved on every destroy, so the stored Quiz matches memory. The SoundPool is
        // then released and nulled.
        KanaPrefs.savePracticeState();
        if(soundPool != null)
        {
            soundPool.release();
            soundPool = null;
        }
    }
}
