/*
 * Builds snackbars anchored to a view, either given directly or taken from an activity's content
 * view, and shows them with short or indefinite duration. setMultiline sets a flag that makes each
 * later show find the snackbar's text view and raise its line limit. The flag stays on for every
 * later call on the same helper.
 */
package com.renvetor.common.ui;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvetor.common.R;

public class SnackbarHelper {
    View view;
    boolean multiline = false;

    public SnackbarHelper(Activity activity){
        view = DisplayUtils.getContentView(activity);
    }

    public SnackbarHelper(View view){
        this.view = view;
    }

    public static SnackbarHelper from(Activity activity) {
        return new SnackbarHelper(activity);
    }

    public static SnackbarHelper from(View view) {
        return new SnackbarHelper(view);
    }


    private TextView findTextView(Snackbar sb) {

        // First looks the text view up by the design library's id. If that fails, it falls back to
        // the first TextView among the snackbar root's direct children.
        View snackbarText = sb.getView().findViewById(R.id.snackbar_text);
        if (snackbarText != null) {
            if (snackbarText instanceof TextView) {
                return (TextView) snackbarText;
            }
        }

        View snackbarView = sb.getView();
        if (snackbarView instanceof ViewGroup) {
            // Only direct children are checked; a TextView nested deeper is not found.
            for (int i = 0; i < ((ViewGroup) snackbarView).getChildCount(); i++) {
                View view = ((ViewGroup) snackbarView).getChildAt(i);
                if (view instanceof TextView) {
                    return (TextView) view;
                }
            }
        }

        // null means no text view was found, and applyMaxLines then leaves the snackbar unchanged.
        return null;
    }

    public SnackbarHelper setMultiline() {
        multiline = true;
        return this;
    }

    public void showIndefinite(int text){
        Snackbar sb = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE);
        // Applied before show so the longer limit is already in place when the snackbar appears.
        applyMaxLines(sb);
        sb.show();
    }

    public void applyMaxLines(Snackbar sb){
        if (multiline) {
            TextView textView = findTextView(sb);
            if (textView != null) {
                // Raises the line limit to 64 so that longer messages are shown in full.
                textView.setMaxLines(64);
            }
        }
    }

    public void showShort(int text){
        Snackbar sb = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
        applyMaxLines(sb);
        sb.show();
    }
}
