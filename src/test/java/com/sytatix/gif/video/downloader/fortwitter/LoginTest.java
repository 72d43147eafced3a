/*
 * Covers the tweet that only a logged-in user may read, and the rest of the twitter object kept in
 * act_downloaditemvideo._t. Each login is played by hand: authorizePage waits for the URL the app
 * gave its WebView and fetches it. submitLogin posts the form and returns the redirect, and
 * pageFinished hands that URL to the app's WebViewClient. The app then saves the user token to the
 * internal file "acc", which savedToken reads and user() uses to build a client of its own.
 * recordResults wraps the app's twitter4j object to capture posted statuses.
 */
package com.sytatix.gif.video.downloader.fortwitter;

import android.webkit.WebView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Protected tweets through the Twitter login (OAuth 1.0a on the stand-in), and the twitter class's other
 * calls. Robolectric's WebView loads nothing, so the test plays the renderer and the user: it fetches the
 * page the WebView was given, submits the login form and hands the page the login ends on to the app's
 * WebViewClient.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Looking up this status shows "Login to download" until a user token is saved.
     */
    static final String PROTECTED = "https://twitter.com/standin_carol/status/1600000000000000005";
    AppHost host;

    @Before
    public void setUp() {
        AppHost.standIn();
        host = new AppHost();
    }

    @Test
    public void protectedTweetAsksForLoginThenShowsItsPhoto() throws Exception {
        loggedIn();
        String[] acc = savedToken();
        assertEquals(2, acc.length);
        // The token is saved as two lines; the first must have the form digits, dash, word
        // characters.
        assertTrue(acc[0], acc[0].matches("\\d+-\\w+"));
        // After login the WebView is hidden but not destroyed.
        assertFalse(web().isShown());
        assertFalse(shadowOf(web()).wasDestroyCalled());
    }

    @Test
    public void protectedQuoteOfADeletedTweetShowsItsOwnText() throws Exception {
        host.lookUp("https://twitter.com/standin_carol/status/1600000000000000011");
        host.waitFor("Login to download");
        host.press("OK");
        // This quote tweet is itself protected, so the same login is needed before its own text
        // shows.
        pageFinished(submitLogin(authorizePage(), "standin_alice", "alice-pass")[0]);
        host.waitFor("standin_carol: Quoting a tweet that is gone");
    }

    @Test
    public void savedTokenIsUsedWithoutLoginInTheNextProcess() throws Exception {
        loggedIn();
        // A new host models a new process; the "acc" file stays in the internal folder.
        host = new AppHost();
        host.lookUp(PROTECTED);
        String screen = host.waitFor("Photo 1");
        assertFalse(screen, screen.contains("Login to download"));
        assertTrue(screen, screen.contains("standin_carol: A protected photo"));
        // No login page was ever loaded, since the saved token was enough.
        assertNull(shadowOf(web()).getLastLoadedUrl());
    }

    @Test
    public void wrongPasswordShowsTheFormAgainAndSavesNothing() throws Exception {
        host.lookUp(PROTECTED);
        host.waitFor("Login to download");
        host.press("OK");
        String[] page = submitLogin(authorizePage(), "standin_carol", "bob-pass");
        // A wrong password answers with a page instead of a redirect, so there is no Location.
        assertNull(page[0]);
        assertTrue(page[1], page[1].contains("did not match our records"));
        assertTrue(page[1], page[1].contains("name=\"password\""));
        // Finishing the page with the form's own URL is not a callback, so the app must keep
        // waiting; the 20 steps give it time to act wrongly if it would.
        pageFinished(form(page[1])[0]);
        for (int i = 0; i < 20; i++) {
            host.step();
        }
        assertFalse(accFile().exists());
        assertTrue(web().isShown());
        // A wrong verifier (the PIN) saves nothing either.
        String callback = submitLogin(page[1], "standin_carol", "carol-pass")[0];
        pageFinished(callback.replaceFirst("oauth_verifier=.*", "oauth_verifier=wrong"));
        // The WebView closes even though the exchange fails, and no token is saved.
        host.pumpUntil(() -> !web().isShown(), 10000);
        assertFalse(accFile().exists());
    }

    @Test
    public void setAuthWithThePinLogsInAndTokenExistsTellsSo() throws Exception {
        host.lookUp(PROTECTED);
        host.waitFor("Login to download");
        host.press("OK");
        String page = authorizePage();
        // No token exists before the PIN is given.
        assertFalse(act_downloaditemvideo._t._tokenexists());
        String callback = submitLogin(page, "standin_carol", "carol-pass")[0];
        // Cutting everything up to "oauth_verifier=" leaves the verifier, as long as it is the
        // callback's last parameter.
        act_downloaditemvideo._t._setauth(callback.replaceFirst(".*oauth_verifier=", ""));
        host.waitFor("Photo 1");
        assertTrue(act_downloaditemvideo._t._tokenexists());
        assertEquals(2, savedToken().length);
    }

    @Test
    public void tweetPostsTheTextAsTheUser() throws Exception {
        loggedIn();
        List<Object> results = recordResults();
        act_downloaditemvideo._t._tweet("Hello from the app");
        // The status posted by the app, captured by the wrapper, is read back through a client of
        // its own to check text and author.
        host.pumpUntil(() -> !results.isEmpty(), 10000);
        Status posted = (Status) results.get(0);
        Status served = user().showStatus(posted.getId());
        assertEquals("Hello from the app", served.getText());
        assertEquals("standin_alice", served.getUser().getScreenName());
    }

    @Test
    public void mediaTweetPostsTheImageInReplyAndReportsMediaSent() throws Exception {
        loggedIn();
        List<Object> results = recordResults();
        // The image is copied into the app's internal folder, where it is posted from.
        Path image = Path.of(Common.File.getDirInternal(), "photo.jpg");
        Files.copy(Path.of("stubs/twitterapi/data/media/pbs.twimg.com/media/StandinPhoto5A.jpg"), image);
        Object[][] sent = new Object[1][];
        // Registers for the app's "mytwitter_mediasent" event on the screen's process; the resumed
        // sub stores the event's parameters.
        Common.WaitFor("mytwitter_mediasent", act_downloaditemvideo.processBA, new BA.ResumableSub() {
            @Override
            public void resume(BA ba, Object[] result) {
                sent[0] = result;
            }
        }, null);
        act_downloaditemvideo._t._mediatweet(image.toString(), "A reply with a photo", "1600000000000000001");
        host.pumpUntil(() -> sent[0] != null, 10000);
        // The event carries success (true) and an empty message.
        assertEquals(true, sent[0][0]);
        assertEquals("", sent[0][1]);
        Status served = user().showStatus(((Status) results.get(0)).getId());
        // The server appends a t.co link for the media to the text.
        assertTrue(served.getText(), served.getText().startsWith("A reply with a photo https://t.co/"));
        assertEquals(1600000000000000001L, served.getInReplyToStatusId());
        assertEquals(1, served.getExtendedMediaEntities().length);
        // The media the server stores must match the posted file byte for byte.
        try (InputStream in = new URL(served.getExtendedMediaEntities()[0].getMediaURLHttps()).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(image), in.readAllBytes()));
        }
        // Without a post id it is a tweet of its own.
        act_downloaditemvideo._t._mediatweet(image.toString(), "A photo", "");
        host.pumpUntil(() -> results.size() == 2, 10000);
        served = user().showStatus(((Status) results.get(1)).getId());
        // twitter4j reports -1 when a status replies to nothing.
        assertEquals(-1L, served.getInReplyToStatusId());
        assertEquals(1, served.getExtendedMediaEntities().length);
    }

    /** Looks up the protected tweet and logs in as standin_alice, as the user would; the tabs of its photo show. */
    void loggedIn() throws Exception {
        host.lookUp(PROTECTED);
        host.waitFor("Login to download");
        host.press("OK");
        // The user switches apps while the login page shows, and comes back.
        host.background();
        host.foreground();
        assertTrue(web().isShown());
        assertFalse(accFile().exists());
        String callback = submitLogin(authorizePage(), "standin_alice", "alice-pass")[0];
        // Good credentials redirect to the app's callback URL, which carries the oauth_token.
        assertTrue(callback, callback.startsWith("https://twitter.com/oauth_callback?oauth_token="));
        pageFinished(callback);
        String screen = host.waitFor("Photo 1");
        assertTrue(screen, screen.contains("standin_carol: A protected photo"));
        assertTrue(screen, screen.contains("Download Photo - "));
    }

    static WebView web() {
        return act_downloaditemvideo.mostCurrent._web.getObject();
    }

    static File accFile() {
        return new File(Common.File.getDirInternal(), "acc");
    }

    static String[] savedToken() throws Exception {
        return Files.readAllLines(accFile().toPath()).toArray(new String[0]);
    }

    /** The page the app gave its WebView, once it has: the login form. */
    String authorizePage() throws Exception {
        // The app loads the authorize URL only after it has obtained a request token, so this
        // polls until the WebView has been given one.
        host.pumpUntil(() -> shadowOf(web()).getLastLoadedUrl() != null, 10000);
        String url = shadowOf(web()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.twitter.com/oauth/authorize?oauth_token="));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The form's action and its oauth_token. */
    static String[] form(String page) {
        // Only the first form's action and the first oauth_token input are taken.
        Matcher action = Pattern.compile("<form action=\"([^\"]+)\"").matcher(page);
        Matcher token = Pattern.compile("name=\"oauth_token\" value=\"([^\"]+)\"").matcher(page);
        assertTrue(page, action.find() && token.find());
        return new String[] {action.group(1), token.group(1)};
    }

    /** Submits the login form; {the redirect's Location or null, the page answered}. */
    static String[] submitLogin(String page, String user, String password) throws Exception {
        String[] form = form(page);
        HttpURLConnection c = (HttpURLConnection) new URL(form[0]).openConnection();
        // Redirects are not followed, so the callback URL stays readable in the Location header.
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(("oauth_token=" + enc(form[1]) + "&username=" + enc(user) + "&password=" + enc(password))
                    .getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        try (InputStream in = c.getInputStream()) {
            return new String[] {c.getHeaderField("Location"), new String(in.readAllBytes(), StandardCharsets.UTF_8)};
        }
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** The renderer's part: the page at url has finished loading in the WebView. */
    static void pageFinished(String url) {
        // Calls the WebViewClient the app registered, as the renderer would after loading url.
        shadowOf(web()).getWebViewClient().onPageFinished(web(), url);
    }

    /** Keeps what the twitter object's twitter4j calls return (the posted Status). */
    static List<Object> recordResults() {
        // Synchronized so that entries added during the app's calls are seen by the test's
        // pumpUntil polling.
        List<Object> results = Collections.synchronizedList(new ArrayList<>());
        JavaObject recording = new JavaObject() {
            @Override
            public Object RunMethod(String methodName, Object[] params) throws Exception {
                Object r = super.RunMethod(methodName, params);
                if (methodName.equals("updateStatus")) {
                    results.add(r);
                }
                return r;
            }
        };
        // The wrapper forwards every call to the app's real twitter4j object and then replaces it;
        // only updateStatus results are kept.
        recording.setObject(act_downloaditemvideo._t._twitter4j.getObject());
        act_downloaditemvideo._t._twitter4j = recording;
        return results;
    }

    /** A twitter4j client of its own with the token the app saved, to read what the stand-in serves. */
    static Twitter user() throws Exception {
        Twitter t = new TwitterFactory().getInstance();
        // Uses the app's consumer key and secret with the saved token, so it acts as the logged-in
        // user.
        t.setOAuthConsumer(main._conkey, main._consecret);
        String[] acc = savedToken();
        t.setOAuthAccessToken(new AccessToken(acc[0], acc[1]));
        return t;
    }
}
