// Stand-in for the online translate service that util.AppUtils.translateText asks
// (GET translate_a/single?client=gtx&sl=en&tl=<lang>&dt=t&q=<text>). It serves the same JSON shape
// on this machine's loopback address, translating word by word from the word list it holds
// (words.txt beside this class: "english|vi|fr|es" per line). Unknown words, in any alphabet, come
// back unchanged.
// Start: TranslateServer.start(port) (0 = any free port); point the app's
// translate address (system property app.translate, util.Constants.TRANSLATE_URL) at url().
package standin.translate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads the word list, then starts a loopback HTTP server that counts each request under the
 * instance lock and answers with the service's JSON shape. Unlike the real service, it translates
 * only into vi, fr or es, and any other target language comes back unchanged. The source language
 * in the reply is just the sl parameter, or en when sl is absent.
 */
public class TranslateServer {
    private static final String[] LANGS = {"vi", "fr", "es"};
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}']+");

    private final HttpServer server;
    private final Map<String, Map<String, String>> words = new HashMap<>();
    private int requests;

    private TranslateServer(int port) throws IOException {
        loadWords();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate_a/single", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static TranslateServer start(int port) throws IOException {
        return new TranslateServer(port);
    }

    /** The service root, e.g. "http://127.0.0.1:41234/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void loadWords() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                TranslateServer.class.getResourceAsStream("words.txt"), StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            String[] parts = line.split("\\|");
            if (parts.length != LANGS.length + 1 || line.startsWith("#")) {
                continue;
            }
            for (int i = 0; i < LANGS.length; i++) {
                Map<String, String> dictionary = words.get(LANGS[i]);
                if (dictionary == null) {
                    dictionary = new HashMap<>();
                    words.put(LANGS[i], dictionary);
                }
                dictionary.put(parts[0].toLowerCase(), parts[i + 1]);
            }
        }
        reader.close();
    }

    private void answer(HttpExchange exchange) throws IOException {
        synchronized (this) {
            requests++;
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String text = query.get("q");
        String lang = query.get("tl");
        byte[] body;
        int status = 200;
        if (text == null || lang == null) {
            status = 400;
            body = "missing q or tl".getBytes(StandardCharsets.UTF_8);
        } else {
            // [[["<translation>","<source>"], ...], null, "<source language>"]: one segment per
            // sentence with the spaces after it, as the service sends it.
            JSONArray segments = new JSONArray();
            for (String sentence : text.split("(?<=[.!?]\\s{1,99})(?=\\S)")) {
                JSONArray segment = new JSONArray();
                segment.put(translate(sentence, lang));
                segment.put(sentence);
                segments.put(segment);
            }
            JSONArray response = new JSONArray();
            response.put(segments);
            response.put((Object) null);
            response.put(query.containsKey("sl") ? query.get("sl") : "en");
            body = response.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The whole text if the list holds it, else each listed word replaced in place. */
    String translate(String text, String lang) {
        Map<String, String> dictionary = words.get(lang);
        if (dictionary == null) {
            return text;
        }
        String whole = dictionary.get(text.trim().toLowerCase());
        if (whole != null) {
            return text.replace(text.trim(), whole);
        }
        StringBuffer out = new StringBuffer();
        Matcher matcher = WORD.matcher(text);
        while (matcher.find()) {
            String found = dictionary.get(matcher.group().toLowerCase());
            matcher.appendReplacement(out, Matcher.quoteReplacement(found != null ? found : matcher.group()));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
