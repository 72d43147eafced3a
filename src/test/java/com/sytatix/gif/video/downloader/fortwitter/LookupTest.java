package com.sytatix.gif.video.downloader.fortwitter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Looking up a tweet from its link: the tabs of its photos and videos, and the error paths. */
@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    /**
     * Tests append a two-digit id, so TWEET + "01" is status 1600000000000000001.
     */
    static final String TWEET = "https://twitter.com/standin_alice/status/16000000000000000";
    AppHost host;

    @Before
    public void setUp() {
        AppHost.standIn();
        host = new AppHost();
    }

    @Test
    public void photoTweetShowsOneTabPerPhotoWithItsSizeAndImage() {
        host.lookUp(TWEET + "01");
        String screen = host.waitFor("Photo 2");
        assertTrue(screen, screen.contains("lbl_title_app: standin_alice: Two photos from the stand-in"));
        assertTrue(screen, screen.contains("Photo 1"));
        // The download label gives the photo size in KB with two decimals.
        assertTrue(screen, screen.contains("Download Photo - 0.24 KB"));
        assertTrue(screen, screen.contains("img_downloadall"));
        // The last tab's image view holds the second photo (64x48) once it has loaded.
        host.pumpUntil(() -> act_downloaditemvideo.mostCurrent._imgmedia.getObject().getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) act_downloaditemvideo.mostCurrent._imgmedia.getObject().getDrawable()).getBitmap().getHeight() == 48, 10000);
    }

    @Test
    public void videoTweetShowsOneTabPerMp4Variant() {
        host.lookUp(TWEET + "02");
        String screen = host.waitFor("480x270");
        assertTrue(screen, screen.contains("320x180(0.01 MB)"));
        assertTrue(screen, screen.contains("Download Video - 320x180(0.01 MB)"));
        // Only mp4 variants get tabs; the m3u8 playlist is left out, and there is no download-all
        // icon for video.
        assertFalse(screen, screen.contains("m3u8"));
        assertFalse(screen, screen.contains("img_downloadall"));
        // A variant whose size cannot be read still gets its tab.
        host = new AppHost();
        // Status "10" has a variant whose size cannot be read; the other tabs still show their
        // sizes.
        host.lookUp(TWEET + "10");
        screen = host.waitFor("1280x720");
        assertTrue(screen, screen.contains("320x180(0.01 MB)"));
    }

    @Test
    public void quoteShowsTheQuotedTweet() {
        host.lookUp(TWEET + "06");
        String screen = host.waitFor("480x270");
        assertTrue(screen, screen.contains("standin_bob: A video from the stand-in"));
    }

    @Test
    public void shortLinkIsFollowedToTheTweet() {
        // The t.co link is followed to the photo tweet; an unknown short link ends in the error
        // dialog.
        host.lookUp("https://t.co/StandIn001");
        host.waitFor("Photo 2");
        host = new AppHost();
        host.lookUp("https://t.co/NoSuchLink");
        host.waitFor("Error when download");
    }

    @Test
    public void textOnlyTweetHidesThePanelAndShowsTheText() {
        host.lookUp(TWEET + "04");
        String screen = host.waitFor("Only text");
        assertTrue(screen, screen.contains("DOWNLOAD BY BROWSER (BETA)"));
        // With no media the download panel is hidden, and only the browser option stays.
        assertNotEquals(View.VISIBLE, act_downloaditemvideo.mostCurrent._pnl_download.getObject().getVisibility());
    }

    @Test
    public void apiErrorsShowTheirDialogs() {
        host.lookUp(TWEET + "99");
        host.waitFor("Error when download");
        host = new AppHost();
        host.lookUp(TWEET + "08");
        host.waitFor("No data to download");
        host = new AppHost();
        host.lookUp(TWEET + "05");
        host.waitFor("Login to download");
    }

    @Test
    public void refusedTokenRequestIsTriedAsOftenAsThereAreKeyPairsThenShowsTheError() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        // Counts occurrences of the refused-token line. The limit -1 keeps trailing empty parts,
        // so a log that ends with the line still counts; two lines give three parts, hence 2.
        java.util.function.IntSupplier refused = () -> log.toString().split("oauth2/token -> 403", -1).length - 1;
        try {
            main m = host.startMain();
            // All three key pairs are refused, so every retry fails.
            main._appkeyapi1 = main._appkeyapi2 = main._appkeyapi3 = "REVOKED_KEY";
            m._txt_link.getObject().setText(TWEET + "01");
            m._btn.getObject().performClick();
            host.waitFor("Error when download");
            host.pumpUntil(() -> refused.getAsInt() >= 3, 5000);
        } finally {
            System.setErr(err);
        }
        // Exactly one request per key pair, and no more after the error.
        assertEquals(3, refused.getAsInt());
    }

    @Test
    public void rateLimitedTokenIsReplacedByANewOne() throws Exception {
        // Keeps calling a rate-limited endpoint with key 1's bearer token until it answers 429,
        // giving up after 500 tries.
        String limited = token("YOUR_TWITTER_APP_KEY_1", "YOUR_TWITTER_APP_SECRET_1");
        for (int i = 0; i < 500 && get("https://api.twitter.com/1.1/application/rate_limit_status.json", limited) != 429; i++) {
        }
        host.startMain();
        keyvaluestore store = new keyvaluestore();
        store._initialize(main.processBA, anywheresoftware.b4a.keywords.Common.File.getDirInternal(), "settings");
        // Stores the exhausted token where the app keeps its saved token, in the "settings" store
        // in the internal folder.
        store._putsimple("tokenluu", limited);
        host = new AppHost();
        host.lookUp(TWEET + "01");
        host.waitFor("Photo 2");
        // The app must have fetched and used another token.
        assertNotEquals(limited, api_tw_old._token);
    }

    @Test
    public void docusernameLogsTheUser() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            host.lookUp(TWEET + "01");
            host.waitFor("Photo 2");
            api_tw_old._docusername("standin_carol");
            // The user lookup prints the raw JSON, which must carry the asked screen name.
            host.pumpUntil(() -> log.toString().contains("\"screen_name\":\"standin_carol\""), 10000);
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void copiedLinkOpensTheDownloadScreenWhileInTheBackground() {
        host.startMain();
        // The clipboard is watched while main is in the background; the link sits inside other
        // text.
        host.background();
        ClipboardManager clipboard = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "look at this " + TWEET + "01?s=20 !"));
        String screen = host.waitFor("Photo 2");
        assertEquals(act_downloaditemvideo.class, host.top().getClass());
        // The link is cut out of the text without its "?s=20" query.
        assertEquals(TWEET + "01", main._current_url);
        assertTrue(screen, screen.contains("standin_alice"));
    }

    static String token(String key, String secret) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("https://api.twitter.com/oauth2/token").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Client credentials: key and secret joined by a colon, Base64-encoded for Basic auth.
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((key + ":" + secret).getBytes()));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write("grant_type=client_credentials".getBytes());
        }
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes());
            // Extracts the access_token value; if the body has none, the body is returned
            // unchanged, since replaceAll leaves text without a match as it was.
            return body.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
        }
    }

    static int get(String url, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + bearer);
        // Only the status code is read; 429 tells the caller the token is rate limited.
        int code = c.getResponseCode();
        c.disconnect();
        return code;
    }
}
