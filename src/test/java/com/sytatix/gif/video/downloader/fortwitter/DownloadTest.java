package com.sytatix.gif.video.downloader.fortwitter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Downloading what the tabs show, and the dialogs around it. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    static final String MEDIA = "stubs/twitterapi/data/media/";
    AppHost host;

    @Before
    public void setUp() {
        AppHost.standIn();
        host = new AppHost();
    }

    /**
     * Builds the link by appending a two-digit id, so "02" gives status 1600000000000000002. It
     * waits until the given tab label is on screen, so the tabs exist before the caller clicks
     * anything, then returns the newest instance of the tweet screen.
     */
    act_downloaditemvideo show(String id, String tab) {
        host.lookUp("https://twitter.com/standin_alice/status/16000000000000000" + id);
        host.waitFor(tab);
        return act_downloaditemvideo.mostCurrent;
    }

    /**
     * Tests assert on this folder's listing, including an empty one, so nothing from another test
     * may be left in it.
     */
    File folder() {
        return new File(main._fulllinkfolder_app);
    }

    /** Waits for the file to be in the app folder, byte for byte as the stand-in served it. */
    void waitForFile(String name, String served) throws Exception {
        byte[] expected = Files.readAllBytes(new File(MEDIA + served).toPath());
        File file = new File(folder(), name);
        // The length is polled first because the download runs while the test pumps, so the file
        // can exist part-written; bytes are only compared once the sizes match.
        host.pumpUntil(() -> file.length() == expected.length, 10000);
        assertArrayEquals(expected, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadsTheCurrentTabThenAsksForARating() throws Exception {
        // Waiting for the 480x270 label only ensures every variant tab is built; the file expected
        // below is the 320x180 variant, named from the id and size in its served path.
        act_downloaditemvideo act = show("02", "480x270");
        act._btn_download_single.getObject().performClick();
        // The toast is already there right after the click, before the file has been written.
        assertEquals("Successfull download !", ShadowToast.getTextOfLatestToast());
        waitForFile("1600000000000000201-320x180.mp4", "video.twimg.com/ext_tw_video/1600000000000000201/pu/vid/320x180/StandinVid320x180.mp4");
        // The saved file must also reach the media scanner under its full path in the app folder.
        host.pumpUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(new File(folder(), "1600000000000000201-320x180.mp4").getPath()), 5000);
        host.waitFor("Thank you for using");
        host.press("5 Stars");
        // "5 Stars" is the first intent started in this test: a market link for the app's own
        // package.
        assertEquals(Intent.ACTION_VIEW, host.started.get(0).getAction());
        assertEquals("market://details?id=com.sytatix.gif.video.downloader.fortwitter", host.started.get(0).getDataString());
    }

    @Test
    public void ratingPromptMailsOrLoadsTheAd() throws Exception {
        show("01", "Photo 2");
        // The rating prompt is called directly, with no download before it.
        act_downloaditemvideo._xong_xin_rate();
        host.waitFor("Thank you for using");
        host.press("1-4 Stars");
        assertEquals(Intent.ACTION_SENDTO, host.started.get(0).getAction());
        assertTrue(host.started.get(0).getDataString().startsWith("mailto:?subject=Suggestion%20after%20downloading"));
        act_downloaditemvideo._xong_xin_rate();
        host.waitFor("Thank you for using");
        host.press("Cancel");
        // Cancel starts nothing, so only the mail intent from "1-4 Stars" is recorded.
        assertEquals(1, host.started.size());
    }

    @Test
    public void downloadAllAsksThenQueuesEveryPhoto() throws Exception {
        act_downloaditemvideo act = show("01", "Photo 2");
        act._img_downloadall.getObject().performClick();
        // The dialog names the photo count, 2 for this tweet.
        host.waitFor("Download all 2 photos??");
        host.press("Cancel");
        // One extra step lets any work queued by Cancel run before the empty folder is asserted.
        host.step();
        assertEquals(0, folder().list().length);
        act._img_downloadall.getObject().performClick();
        host.press("Yes");
        waitForFile("1600000000000000101.jpg", "pbs.twimg.com/media/StandinPhoto1A.jpg");
        // The second photo is served as a PNG but saved under a .jpg name built from the id, with
        // its bytes unchanged.
        waitForFile("1600000000000000102.jpg", "pbs.twimg.com/media/StandinPhoto1B.png");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenButtonsShowWholeAndChangeWhenPressed() {
        act_downloaditemvideo act = show("01", "Photo 2");
        int width = act.getWindow().getDecorView().getWidth();
        for (ImageView v : new ImageView[] {act._img_back.getObject(), act._img_showtext.getObject(), act._img_downloadall.getObject()}) {
            // No icon may run past the right edge of the window.
            assertTrue(v.getTag() + " ends at " + v.getRight(), v.getRight() <= width);
            Drawable shown = v.getDrawable().getCurrent();
            v.setPressed(true);
            // Pressing must switch to a different current drawable, so each icon needs a pressed
            // state of its own.
            assertNotSame(v.getTag().toString(), shown, v.getDrawable().getCurrent());
        }
        Button download = act._img_downloadnew.getObject();
        assertTrue(download.getRight() <= width);
        // The download label must fit on one line.
        assertEquals(1, download.getLayout().getLineCount());
    }

    @Test
    public void failedDownloadLeavesNoFile() {
        act_downloaditemvideo act = show("01", "Photo 2");
        // The wrapper is pointed at the same map held in the tweet's photo list, so the Put below
        // changes the url the download button will fetch.
        anywheresoftware.b4a.objects.collections.Map photo = new anywheresoftware.b4a.objects.collections.Map();
        photo.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) act_downloaditemvideo._tweet_post._listphoto.Get(0));
        photo.Put("url", "http://pbs.twimg.com/media/Gone.jpg");
        act._btn_download_single.getObject().performClick();
        // The rating prompt still follows the failed download, and the folder stays empty.
        host.waitFor("Thank you for using");
        assertEquals(0, folder().list().length);
    }

    @Test
    public void copyTextPutsTheTweetOnTheClipboardAndCloses() {
        act_downloaditemvideo act = show("01", "Photo 2");
        act._img_showtext.getObject().performClick();
        host.press("Copy text");
        ClipboardManager clipboard = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Expected layout: screen name, " - ", the tweet link, a newline, then the tweet text; the
        // app's own line comes later.
        assertTrue(text, text.startsWith("standin_alice - https://twitter.com/standin_alice/status/1600000000000000001\nTwo photos"));
        assertTrue(text, text.contains(". Via app GIF Video Downloader"));
        // Copying also closes the tweet screen, so main is on top after a step.
        host.step();
        assertEquals(main.class, host.top().getClass());
    }

    @Test
    public void closeBackAndBackKeyLeaveTheScreen() {
        act_downloaditemvideo act = show("01", "Photo 2");
        act._img_showtext.getObject().performClick();
        host.press("Close");
        host.step();
        assertEquals(main.class, host.top().getClass());
        act = show("01", "Photo 2");
        act._img_back.getObject().performClick();
        host.step();
        assertEquals(main.class, host.top().getClass());
        act = show("01", "Photo 2");
        // The hardware back key goes through onKeyDown instead of a click.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.step();
        assertEquals(main.class, host.top().getClass());
    }

    @Test
    public void mainListsDownloadedFilesNewestFirst() throws Exception {
        act_downloaditemvideo act = show("01", "Photo 2");
        act._img_downloadall.getObject().performClick();
        host.press("Yes");
        waitForFile("1600000000000000102.jpg", "pbs.twimg.com/media/StandinPhoto1B.png");
        waitForFile("1600000000000000101.jpg", "pbs.twimg.com/media/StandinPhoto1A.jpg");
        // Backdating photo 101 by 60000 ms (one minute) makes 102 the newer file whatever order
        // they finished in, so the expected order depends only on modification time.
        new File(folder(), "1600000000000000101.jpg").setLastModified(System.currentTimeMillis() - 60000);
        act._img_back.getObject().performClick();
        host.step();
        String screen = AppHost.screen(host.top());
        // main numbers the files from 1, newest first, one per line.
        assertTrue(screen, screen.contains("lbl_files: 1. 1600000000000000102.jpg\n2. 1600000000000000101.jpg"));
    }
}
