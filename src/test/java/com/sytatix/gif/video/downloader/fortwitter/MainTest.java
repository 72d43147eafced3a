/*
 * Starts a main instance through AppHost and checks that the screen text AppHost builds for it
 * contains the link field, a Download button and the file list.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Test
    public void mainShowsLinkFieldButtonAndFileList() {
        AppHost host = new AppHost();
        main m = host.startMain();
        String screen = AppHost.screen(m);
        // Each assert passes the whole screen text as its message, so a failed check prints
        // everything that was shown.
        assertTrue(screen, screen.contains("txt_link"));
        assertTrue(screen, screen.contains("btn: Download"));
        assertTrue(screen, screen.contains("lbl_files"));
    }
}
