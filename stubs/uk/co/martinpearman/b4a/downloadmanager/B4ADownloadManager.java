// Stand-in for the B4A DownloadManager library: enqueues requests with android's DownloadManager
// and raises "<eventName>_DownloadComplete(DownloadId As Long)" when one finishes.
package uk.co.martinpearman.b4a.downloadmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import anywheresoftware.b4a.BA;

import java.util.Locale;

public class B4ADownloadManager {

    public void RegisterReceiver(final BA ba, String eventName) {
        final String event = eventName.toLowerCase(Locale.ROOT) + "_downloadcomplete";
        ba.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ba.raiseEvent(B4ADownloadManager.this, event,
                        intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L));
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
    }

    /** request is a RequestWrapper's object; returns the download's id. */
    public long Enqueue(BA ba, Object request) {
        DownloadManager dm = (DownloadManager) ba.context.getSystemService(Context.DOWNLOAD_SERVICE);
        return dm.enqueue((DownloadManager.Request) request);
    }
}
