/*
 * Opens external screens from an Activity: a store listing, an email composer, web links and
 * social profile pages. Most paths end in launch, which hands the intent straight to the Activity.
 * openPlayStore and openFacebookPage first build a preferred app intent. openPlayStore falls back
 * to openWebsite, and openWebsite and sendEmail fall back to an AlertDialog that copies the link
 * or address to the clipboard and confirms with an indefinite snackbar. rateApp reuses
 * openPlayStore with the caller's own package name.
 */
package com.renvetor.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.renvetor.common.R;
import com.renvetor.common.ui.SnackbarHelper;

import java.util.List;

public class IntentHelper {
  public static void rateApp(Activity activity) {
    openPlayStore(activity, activity.getPackageName());
  }

  /**
   * Lets ActivityNotFoundException propagate; openPlayStore and openWebsite rely on that to reach
   * their fallbacks.
   */
  public static void launch(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }

  public static void openPlayStore(Activity activity, String packageName) {
    try {
      // When nothing handles this market: URI, launch throws, and the catch below retries the same
      // package id as a web address through openWebsite.
      String action = "market://details?id=" + packageName;

      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(action));

      // Of the activities that can handle the URI, the first whose package is com.android.vending
      // is pinned as the explicit component, so the system shows no chooser. If none matches, the
      // intent stays implicit and the system picks a handler.
      List<ResolveInfo> activities = activity.getPackageManager().queryIntentActivities(intent, 0);
      for (ResolveInfo resolveInfo : activities) {
        if ("com.android.vending".equals(resolveInfo.activityInfo.applicationInfo.packageName)) {
          intent.setComponent(
              new ComponentName(
                  resolveInfo.activityInfo.applicationInfo.packageName,
                  resolveInfo.activityInfo.name));
          break;
        }
      }
      launch(activity, intent);
    } catch (ActivityNotFoundException anfe) {
      /* Fallback - Browser */
      openWebsite(activity, "http://play.google.com/store/apps/details?id=" + packageName);
    }
  }

  public static void sendEmail(
      Activity activity, final String emailAddress, String subject, String text) {

    Intent intent = new Intent(Intent.ACTION_SENDTO);

    // This ensures only an email app handles this action.
    intent.setData(Uri.parse("mailto:"));

    intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
      emailAddress
    });
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    if (text != null) {
      intent.putExtra(Intent.EXTRA_TEXT, text);
    }

    // resolveActivity gives null when nothing handles mailto:. The check below also treats a
    // resolved package of com.android.fallback as having no client, so either case shows the copy
    // dialog.
    ComponentName emailApp = intent.resolveActivity(activity.getPackageManager());

    if (emailApp != null && !emailApp.getPackageName().equals("com.android.fallback")) {
      activity.startActivity(intent);
    } else {

      /*
       * No email client available: offer to copy the email address to the clipboard.
       */

      new AlertDialog.Builder(activity)
          .setMessage(activity.getString(R.string.sendEmail_message_email_client_cannot_be_opened)
              + "\n"
              + emailAddress)
          .setPositiveButton(R.string.sendEmail_label_copy_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Copying happens only when the user presses the positive button; dismissing the
              // dialog copies nothing.
              ClipboardUtils.copyToClipboard(activity, emailAddress);
              SnackbarHelper.from(activity)
                  .showIndefinite(R.string.sendEmail_message_address_copied);
            }
          }).show();
    }
  }

  public static void openWebsite(Activity activity, final String link) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(link));

    try {
      launch(activity, intent);
    } catch (ActivityNotFoundException ex) {
      // Offer to copy the link to the clipboard.
      new AlertDialog.Builder(activity)
          .setMessage(activity.getString(R.string.openWebsite_message_link_cannot_be_opened) + "\n" + link)
          .setPositiveButton(R.string.openWebsite_label_copy_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              ClipboardUtils.copyToClipboard(activity, link);
              SnackbarHelper.from(activity)
                  .showIndefinite(R.string.openWebsite_message_address_copied);
            }
          }).show();
    }
  }

  /** Opens a Facebook page, in the Facebook app when it is installed and enabled. */
  public static void openFacebookPage(Activity activity, String facebookId) {

    // This will try to open the Facebook app first, and if that fails, it will open the HTTP.
    String uri = "https://www.facebook.com/" + facebookId;

    PackageManager pm = activity.getPackageManager();
    try {
      ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
      // A disabled app is treated like a missing one by throwing NameNotFoundException, so both
      // cases share the catch below and keep the https URL.
      if (applicationInfo.enabled) {

        int versionCode = pm.getPackageInfo("com.facebook.katana", 0).versionCode;
        // Installed versions at or above 3002850 get the facewebmodal form that wraps the full
        // https URL. Older ones get a page URI built from the bare id.
        if (versionCode >= 3002850) {
          uri = "fb://facewebmodal/f?href=" + uri;
        } else {
          uri = "fb://page/" + facebookId;
        }
      } else {
        throw new NameNotFoundException();
      }
    } catch (NameNotFoundException e) {
      // Facebook app missing or disabled: keep the web URL.
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(uri));
    // Unlike openWebsite, this launch has no catch, so an ActivityNotFoundException reaches the
    // caller.
    launch(activity, intent);
  }

  public static void openGooglePlusPage(Activity activity, String googlePlusId) {
    String url = "https://plus.google.com/+" + googlePlusId;
    openWebsite(activity, url);
  }

  public static void openTwitterPage(Activity activity, String twitterId) {
    String url = "https://twitter.com/" + twitterId;
    openWebsite(activity, url);
  }
}
