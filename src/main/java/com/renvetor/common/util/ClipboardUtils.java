/*
 * Puts plain text on the system clipboard through android.text.ClipboardManager, replacing
 * whatever the clipboard held before.
 */
package com.renvetor.common.util;

import android.content.Context;
import android.text.ClipboardManager;

public class ClipboardUtils {

    public static void copyToClipboard(Context context, String content)
    {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(content);
    }
}
