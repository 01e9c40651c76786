package minh095.vocabulary.ieltspractice.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;


import minh095.vocabulary.ieltspractice.model.ModelTranslate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.translate.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateTextTest {

    private TranslateServer server;

    @Before
    public void startServer() throws Exception {
        server = TranslateServer.start(0);
        Constants.TRANSLATE_URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void waitFor(TextView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storedTranslationIsShownWithoutARequestAndANewOneIsFetchedAndSaved() throws Exception {
        ModelTranslate.addTranslateText("apple", "quả táo", "vi");
        TextView stored = new TextView(RuntimeEnvironment.getApplication());
        AppUtils.translateText("Apple", stored, "vi");
        assertEquals("quả táo", stored.getText().toString());
        assertEquals(0, server.requests());

        TextView fetched = new TextView(RuntimeEnvironment.getApplication());
        AppUtils.translateText("A good Book.", fetched, "fr");
        waitFor(fetched);
        assertEquals("un bon livre.", fetched.getText().toString());
        assertEquals(1, server.requests());
        assertEquals("un bon livre.", ModelTranslate.getTranslateText("a good book.", "fr"));
    }
}
