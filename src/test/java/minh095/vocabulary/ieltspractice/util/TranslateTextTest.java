/*
 * Checks AppUtils translation and language download under Robolectric against a local
 * TranslateServer. Before each test the server is started with port 0 and Constants.TRANSLATE_URL
 * is pointed at it. After each test the server is stopped and the saved URL is put back. Results
 * that arrive in the background are awaited by polling with waitFor, which also runs the main
 * looper.
 */
package minh095.vocabulary.ieltspractice.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import minh095.vocabulary.ieltspractice.model.ModelTranslate;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.translate.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateTextTest {

    /**
     * JUnit makes a new instance for each test, so this field holds the URL from before
     * startServer replaced it, and stopServer restores that value.
     */
    private final String translateUrl = Constants.TRANSLATE_URL;
    private TranslateServer server;

    @Before
    public void startServer() throws Exception {
        server = TranslateServer.start(0);
        Constants.TRANSLATE_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
        Constants.TRANSLATE_URL = translateUrl;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 30 seconds (30_000_000_000 ns) without failing, so a timeout shows up as
        // the next assertion failing.
        long deadline = System.nanoTime() + 30_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            Thread.sleep(10);
            // Runs callbacks posted to the main thread, such as the TextView update from a
            // finished request; while this loop blocks, nothing else would run them.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storedTranslationIsShownWithoutARequestAndANewOneIsFetchedAndSaved() throws Exception {
        // a quote in the text is a value of the lookup, not part of its SQL
        ModelTranslate.addTranslateText("don't worry", "đừng lo", "vi");
        TextView stored = new TextView(RuntimeEnvironment.getApplication());
        // Only a lower-case key is stored, yet the assertions expect this mixed-case text to be
        // answered from it with zero server requests.
        AppUtils.translateText("Don't Worry", stored, "vi");
        assertEquals("đừng lo", stored.getText().toString());
        assertEquals(0, server.requests());

        TextView fetched = new TextView(RuntimeEnvironment.getApplication());
        AppUtils.translateText("A good Book.", fetched, "fr");
        // The fetched translation arrives later, so the test polls until the TextView is no longer
        // empty.
        waitFor(() -> fetched.getText().length() > 0);
        assertEquals("un bon livre.", fetched.getText().toString());
        assertEquals(1, server.requests());
        // The new translation is expected to be saved under the lower-cased text as its key.
        assertEquals("un bon livre.", ModelTranslate.getTranslateText("a good book.", "fr"));
    }

    @Test
    public void aFailedLanguageDownloadIsNotShownAsCompleted() throws Exception {
        String baseUrl = Constants.BASE_URL;
        // The finally block restores BASE_URL, so a failing assertion can't carry the change into
        // other tests.
        Constants.BASE_URL = server.url(); // which serves no language files
        try {
            AppUtils.downloadAndProcessLang("vi", Robolectric.buildActivity(Activity.class).setup().get());
            // Waits until the latest dialog has left the progress type, which means the download
            // has ended with some outcome.
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlertType() != SweetAlertDialog.PROGRESS_TYPE);
            assertEquals("Update failed!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        } finally {
            Constants.BASE_URL = baseUrl;
        }
    }
}
