/*
 * Drives the browser download path end to end against the local Twitter API server. browse looks a
 * tweet up, chooses DOWNLOAD BY BROWSER (BETA) and then plays the renderer by feeding each
 * resource on the served page to the app's WebViewClient. The tests then check the caught media,
 * the dialogs and toasts, and the saved file, using ffprobe for converted video.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Download by browser (BETA): a text-only tweet's page is browsed, the media it requests is caught and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserDownloadTest {
    final AppHost host = new AppHost();

    @Before
    public void standIn() {
        AppHost.standIn();
    }

    @Test
    public void hlsVideoOnThePageIsConvertedToMp4() throws Exception {
        act_downloaditemvideo a = browse("standin_bob", "1600000000000000007");
        ArrayList<View> added = new ArrayList<>();
        ((ViewGroup) a._activity.getObject()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        host.pumpUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Found video on this tweet!"), 10000);
        assertEquals(View.VISIBLE, a._img_downloadnew.getObject().getVisibility());
        assertTrue("red halo", added.stream().anyMatch(BrowserDownloadTest::isRedCircle));

        a._img_downloadnew.getObject().performClick();
        // The progress dialog carries both its start text and the Background Download button.
        assertTrue(host.waitFor("Start to download....").contains("Background Download"));
        host.press("Background Download");
        assertFalse(a._sweet_m3u8.getObject().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("App now will download video in background"));

        String done = "Successfull download ! Files are saved on Phone/GifVideoDownloader folder";
        host.pumpUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()), 30000);
        // The file is named after the tweet id and saved in the app folder set up by main's
        // process globals.
        File mp4 = new File(main._fulllinkfolder_app, "1600000000000000007.mp4");
        // Only the first three characters are compared, so a duration such as 2.021 passes.
        assertEquals("2.0", probe(mp4, "format=duration").substring(0, 3));
        // ffprobe prints one codec per line in stream order: video first, then audio.
        assertEquals("h264\naac", probe(mp4, "stream=codec_name"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(mp4.getPath()));
        // ffmpeg's progress lines reached the dialog's bar and the notification, which is gone at the end.
        assertTrue(a._helper_m3u8.getProgress() >= 95);
        Notification last = chuyendoi_m3u8._notificationinfo.getObject().build();
        // The last built notification still shows a percentage such as "Downloading video 97.5 %",
        // while the manager below holds none.
        assertTrue(last.extras.getCharSequence(Notification.EXTRA_TEXT).toString().matches("Downloading video \\d+(\\.\\d+)? %"));
        NotificationManager nm = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void mp4OnThePageIsDownloaded() throws Exception {
        act_downloaditemvideo a = browse("standin_alice", "1600000000000000009");
        host.pumpUntil(() -> !act_downloaditemvideo._link_video_beta.isEmpty(), 10000);
        a._img_downloadnew.getObject().performClick();
        File mp4 = new File(main._fulllinkfolder_app, "1600000000000000009.mp4");
        host.pumpUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(mp4.getPath()), 20000);
        // The saved file must match, byte for byte, the media file the local server serves for
        // this tweet.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/twitterapi/data/media/video.twimg.com/tweet_video/StandinGif3.mp4")),
                Files.readAllBytes(mp4.toPath()));
    }

    @Test
    public void nothingCaughtAsksToTryAgain() throws Exception {
        act_downloaditemvideo a = browse("standin_bob", "1600000000000000004");
        // One step lets the page-finished work run before the download icon is pressed.
        host.step();
        a._img_downloadnew.getObject().performClick();
        assertTrue(host.waitFor("Try again").contains("Sorry, current we not detect any videos/photos."));
    }

    @Test
    public void withoutFfmpegTheDeviceIsNotSupported() throws Exception {
        act_downloaditemvideo a = browse("standin_bob", "1600000000000000007");
        host.pumpUntil(() -> !act_downloaditemvideo._link_video_beta.isEmpty(), 10000);
        // The property is cleared again right after the click, before any step, so the click
        // itself must read it.
        System.setProperty("ffmpeg.path", "/nonexistent/ffmpeg");
        try {
            a._img_downloadnew.getObject().performClick();
        } finally {
            System.clearProperty("ffmpeg.path");
        }
        assertTrue(host.waitFor("Device not supported").contains("App need use FFmpeg"));
        assertFalse(a._sweet_m3u8.getObject().isShowing());
    }

    @Test
    public void xoathumucDeletesAFolderTree() throws Exception {
        File top = new File(AppHost.app().getCacheDir(), "m3u8parts");
        // Builds a nested tree with files at two levels, so the deletion must recurse.
        new File(top, "a/b").mkdirs();
        Files.writeString(new File(top, "part0.ts").toPath(), "x");
        Files.writeString(new File(top, "a/b/part1.ts").toPath(), "y");
        chuyendoi_m3u8._xoathumuc(top.getPath());
        assertFalse(top.exists());
        // Only the given folder goes; its parent directory stays.
        assertTrue(top.getParentFile().isDirectory());
    }

    /**
     * Looks the tweet up, answers the text dialog with DOWNLOAD BY BROWSER (BETA), and plays the renderer: fetches
     * the page the WebView was given and hands each resource it names to the app's WebViewClient.
     */
    act_downloaditemvideo browse(String user, String id) throws Exception {
        host.lookUp("https://twitter.com/" + user + "/status/" + id);
        host.waitFor("DOWNLOAD BY BROWSER (BETA)");
        host.press("DOWNLOAD BY BROWSER (BETA)");
        act_downloaditemvideo a = (act_downloaditemvideo) host.top();
        WebView web = (WebView) a._web.getObject();
        String url = shadowOf(web).getLastLoadedUrl();
        // The WebView must have been given exactly the tweet link that was typed.
        assertEquals("https://twitter.com/" + user + "/status/" + id, url);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String page;
        // The page is fetched from the local server over a real connection.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher r = Pattern.compile("(?:src|poster)=\"([^\"]*)\"").matcher(page);
        while (r.find()) {
            // &amp; is replaced last, so "&amp;quot;" becomes "&quot;" and not a quote.
            String resource = r.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            // Joining each thread keeps the resources in page order, one at a time.
            Thread t = new Thread(() -> client.shouldInterceptRequest(web, resource)); // a WebView asks off the main thread
            t.start();
            t.join();
        }
        // The page counts as finished only after all resources were offered.
        client.onPageFinished(web, url);
        return a;
    }

    /** An image view showing a red circle: red in the middle, clear in the corner. */
    static boolean isRedCircle(View v) {
        if (v instanceof ImageView iv && iv.getDrawable() instanceof BitmapDrawable d) {
            Bitmap b = d.getBitmap();
            // The middle pixel must be exactly Color.RED and the top-left pixel fully transparent.
            return b.getPixel(b.getWidth() / 2, b.getHeight() / 2) == Color.RED && Color.alpha(b.getPixel(0, 0)) == 0;
        }
        return false;
    }

    static String probe(File f, String entries) throws Exception {
        // Runs ffprobe from the PATH; nw=1:nk=1 prints bare values with no section wrappers or
        // keys, one a line.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1",
                f.getPath()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        // Error output is merged into the output, so a failed probe shows its message in the
        // assertion.
        assertEquals(out, 0, p.waitFor());
        return out;
    }
}
