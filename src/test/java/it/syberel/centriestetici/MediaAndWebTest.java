/*
 * Checks the screens that show media and web content from the menu: video groups and the YouTube
 * player, teachers and their detail, the web page with its history and PDF viewer, and the
 * Facebook item. Each test starts the main screen first. The Facebook link depends on the package
 * the test installs, and the player depends on Navigation.sectionTitle for its developer key.
 */
package it.syberel.centriestetici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.content.Contact;
import app.content.Navigation;
import it.syberel.sestosenso.R;

@RunWith(RobolectricTestRunner.class)
public class MediaAndWebTest extends AppSteps {

    private static void back(WebActivity web) {
        // A back press is sent as a down event followed by an up event, so the activity's key
        // handling sees the full pair.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Video groups; a group of several opens them filtered; a video is cued in the player; an empty key is refused. */
    @Test
    public void videos() {
        TestApp.startMain();
        VideoActivity groups = openMenu("Video");
        assertEquals(3, list(groups).getCount());
        Intent yoga = tapRow(groups, 2);
        // The tapped group passes its code as codGal, so the next list shows only that group's
        // videos.
        assertEquals(1, yoga.getIntExtra("codGal", -1));
        VideoActivity videos = open(yoga);
        assertEquals(3, list(videos).getCount());
        Intent video = tapRow(videos, 2);
        YoutubeActivity player = open(video);
        // The player is given the video's id to cue, not to play.
        assertEquals("sS6yOgA1x2Q", ((YouTubePlayerView) player.findViewById(R.id.youtube_player_view)).cuedVideoId);
        // With a single album each video is a row of its own that plays it.
        Navigation.currentSection.sessions.removeIf(session -> session.dayOfWeek != 1);
        VideoActivity album = openMenu("Video");
        assertEquals(3, list(album).getCount());
        // Each row then carries videoId itself and opens the player directly.
        assertEquals("sS6yOgA1x2Q", tapRow(album, 2).getStringExtra("videoId"));

        // With an empty sectionTitle the player's developer key is empty, and opening it throws
        // IllegalArgumentException.
        Navigation.sectionTitle = "";
        try {
            open(video);
            throw new AssertionError("an empty developer key was accepted");
        } catch (IllegalArgumentException e) {
            assertEquals("Developer key cannot be null or empty", e.getMessage());
        }
    }

    /** Teachers by name with their lessons; the detail shows photo or initials in the teacher's colour and the Facebook link. */
    @Test
    public void teachers() {
        TestApp.startMain();
        InsegnantiActivity teachers = openMenu("Istruttori");
        ListView list = list(teachers);
        assertEquals("Elena Ferri", ((Contact) list.getItemAtPosition(1)).getFullName());
        assertEquals("Marco Rossi", ((Contact) list.getItemAtPosition(4)).getFullName());
        String lessons = ((TextView) cell(list, 2, R.id.titleLabel2Insegnanti)).getText().toString();
        // A teacher's row lists only the lessons that teacher gives.
        assertTrue(lessons.contains("Hatha Yoga") && lessons.contains("Vinyasa Yoga") && !lessons.contains("Pilates"));

        Intent elena = tapRow(teachers, 1);
        InsegnanteDettaglio detail = open(elena);
        RoundedLetterView letter = detail.findViewById(R.id.letterInsegnanti);
        // With no photo, the letter view shows the first and last initials in the colour parsed
        // from the contact's note.
        assertEquals("EF", letter.titleText);
        assertEquals(Color.parseColor(((Contact) elena.getSerializableExtra("Insegnante")).note), letter.circlePaint.getColor());
        assertEquals(View.GONE, detail.findViewById(R.id.profileDI).getVisibility());
        detail.findViewById(R.id.fbLogoDI).performClick();
        assertEquals("https://www.facebook.com/elena.ferri.pilates", started().getDataString());
        Contact www = (Contact) elena.getSerializableExtra("Insegnante");
        // An address without a scheme still opens with https added in front.
        www.address = "www.facebook.com/elena.ferri.pilates";
        open(new Intent(detail, InsegnanteDettaglio.class).putExtra("Insegnante", www)).findViewById(R.id.fbLogoDI).performClick();
        assertEquals("https://www.facebook.com/elena.ferri.pilates", started().getDataString());

        InsegnanteDettaglio giulia = open(tapRow(teachers, 2));
        assertEquals(View.VISIBLE, giulia.findViewById(R.id.profileDI).getVisibility());
        assertEquals(View.GONE, giulia.findViewById(R.id.letterInsegnanti).getVisibility());
        giulia.findViewById(R.id.fbLogoDI).performClick();
        // An address that already has a scheme is opened as given, with nothing added.
        assertEquals("https://facebook.com/giulia.bianchi.yoga", started().getDataString());
        // The teacher in row 4 has no Facebook address, so the logo is hidden.
        assertEquals(View.GONE, open(tapRow(teachers, 4)).findViewById(R.id.fbLogoDI).getVisibility());
    }

    /** The page, Back through its history, a PDF through the document viewer, the browsable button. */
    @Test
    public void web() {
        TestApp.startMain();
        WebActivity web = openMenu("Sito web");
        WebView view = web.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:8089/sestosenso/page.html", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.browsable_button).getVisibility());
        // the user follows a link on the page
        shadowOf(view).pushEntryToHistory("http://127.0.0.1:8089/sestosenso/page.html");
        shadowOf(view).pushEntryToHistory("http://127.0.0.1:8089/sestosenso/promo.html");
        back(web);
        assertFalse(web.isFinishing());
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        back(web);
        assertTrue(web.isFinishing());

        // "Area relax" swaps in its own menu, whose "Listino prezzi" item starts a PDF screen.
        tapMenu("Area relax");
        tapMenu("Listino prezzi");
        Intent pdf = started();
        WebView pdfView = ((WebActivity) open(pdf)).findViewById(R.id.webview);
        // A PDF is loaded through the Google Docs viewer with the file's URL as a parameter.
        assertEquals("http://docs.google.com/gview?embedded=true&url=http://127.0.0.1:8089/sestosenso/doc.pdf", shadowOf(pdfView).getLastLoadedUrl());
        // The browsable extra shows the button, which opens the PDF's own URL outside the app.
        WebActivity browsable = open(pdf.putExtra("browsable", true));
        browsable.findViewById(R.id.browsable_button).performClick();
        assertEquals("http://127.0.0.1:8089/sestosenso/doc.pdf", started().getDataString());
    }

    /** The Facebook item opens the page on the web, or in the Facebook app when a recent one is installed. */
    @Test
    public void facebook() {
        TestApp.startMain();
        tapMenu("Facebook");
        // Without the Facebook app installed, the item opens the page's web URL.
        assertEquals("https://www.facebook.com/sestosensobenessere", started().getDataString());
        PackageInfo app = new PackageInfo();
        app.packageName = "com.facebook.katana";
        app.versionCode = 3002850;
        // Once a Facebook package with this versionCode is installed, the item switches to the fb:
        // page link.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        tapMenu("Facebook");
        assertEquals("fb://page/sestosensobenessere", started().getDataString());
    }
}
