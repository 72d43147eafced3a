// Stand-in for the B4A BClipboard library: the system clipboard through ClipboardManager.
package b4a.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class BClipboard {

    private static ClipboardManager manager() {
        return (ClipboardManager) BA.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The clipboard's text, or "" when it holds none. */
    public static String getText(BA ba) {
        ClipData clip = manager().getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(BA.applicationContext);
        return text == null ? "" : text.toString();
    }

    public static void setText(BA ba, String text) {
        manager().setPrimaryClip(ClipData.newPlainText("", text));
    }

    public static void clrText(BA ba) {
        manager().clearPrimaryClip();
    }
}
