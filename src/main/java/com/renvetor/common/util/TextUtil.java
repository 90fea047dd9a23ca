package com.renvetor.common.util;

import android.content.Context;

import com.renvetor.common.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for string and text manipulation
 */
public class TextUtil {
  /**
   * ".*?" stops at the first period after "product: ". Without DOTALL, the name must sit on one
   * line.
   */
  public static String formatProductLine(Context context, String productLine) {
    /*
     * Transform the product line into HTML and bold the product name,
     * i.e. the text between "product: " and the next period.
     */
    return productLine
        .replaceAll("product: (.*?)\\.", "product: <b>$1</b>.")
        .replace("\n", "<br>");
  }

  public static String formatChangelog(Context context, String changelogText) {

    /*
     * Bold all version names in the changelog.
     */
    String highlightedVersions = highlightVersions(context, changelogText);

    /*
     * Transform the changelog into HTML.
     */
    return highlightedVersions.replace("\n", "<br>");
  }

  /**
   * Bolds all version names in the changelog.
   */
  private static String highlightVersions(Context context, String changelogText) {
    // The resource regex must define capture group 1, and DOTALL lets "." span line breaks. Each
    // match becomes the bolded group plus a newline, which formatChangelog turns into a break only
    // because it highlights first.
    Pattern pattern = Pattern.compile(
        context.getString(R.string.highlightVersionsInChangelog_version_regex), Pattern.DOTALL);
    Matcher matcher = pattern.matcher(changelogText);
    return matcher.replaceAll("<b>$1</b>\n");
  }

  public static String textToHtml(Context context, String text) {
    return text.replace("\n", "<br>");
  }

  public static String toHtmlBreaks(Context context, String text) {
    return text.replace("\n", "<br>");
  }

  /**
   * Keeps all but the last four characters and appends those four reversed, so "abcdef" gives
   * "abfedc". A string shorter than four characters throws StringIndexOutOfBoundsException.
   */
  public static String reverseLastFour(String str) {
    StringBuilder screenNameBuilder = new StringBuilder(str.substring(0, str.length() - 4));
    screenNameBuilder.append(str.charAt(str.length() - 1));
    screenNameBuilder.append(str.charAt(str.length() - 2));
    screenNameBuilder.append(str.charAt(str.length() - 3));
    screenNameBuilder.append(str.charAt(str.length() - 4));
    return screenNameBuilder.toString();
  }
}
