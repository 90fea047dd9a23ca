/*
 * Shows an alert whose OK button only dismisses it and whose neutral button passes the recipient,
 * subject and body to IntentHelper.sendEmail.
 */
package com.renvetor.common.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.renvetor.common.R;
import com.renvetor.common.util.IntentHelper;

public class DialogHelper
    {
    public static void showAlertWithEmail(final Activity activity, String message, final String receipient, final String subject, final String text)
        {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null)
                .setNeutralButton(R.string.alertWithEmail_label_send_email, new DialogInterface.OnClickListener()
                {
                @Override
                public void onClick(DialogInterface dialog, int which)
                    {
                    // The activity captured from the outer call is the context for the email.
                    // Pressing an AlertDialog button closes the dialog by itself.
                    IntentHelper.sendEmail(activity, receipient, subject, text);
                    }
                }
                 ).create().show();
        }
    }
