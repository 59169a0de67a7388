/*
 * Answers words-server requests from words.json, read via a path relative to the working
 * directory. shared() lazily starts one loopback MockWebServer on a port the system picks, and on
 * every call sets words.url to point at it. dispatch routes on path segments and compares dates as
 * yyyy-MM-dd text, so text order matches date order. Unknown paths or tranche ids get 404.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the words server, which can't be reached from here: okhttp's MockWebServer with a
 * Dispatcher that computes each answer from the request and the data in words.json beside this
 * file. It serves wordsv2, wordsfromdatev2/{date}, practice?tranche_id= and saveresult.
 */
public class WordsServer extends Dispatcher {

    private static MockWebServer shared;

    private final JsonObject data;
    private final JsonArray saved = new JsonArray();

    public WordsServer() throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of("stubs/test/server/words.json"))).getAsJsonObject();
    }

    /** Starts a stand-in on loopback. */
    public static MockWebServer start() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new WordsServer());
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server;
    }

    /** One stand-in for all callers, started on the first call; words.url points at it. */
    public static synchronized MockWebServer shared() throws IOException {
        if (shared == null) {
            shared = start();
        }
        System.setProperty("words.url", shared.url("/").toString());
        return shared;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url.pathSegments();
        if (path.equals(List.of("wordsv2"))) {
            return json(wordsFrom(""));
        } else if (path.size() == 2 && path.get(0).equals("wordsfromdatev2")) {
            return json(wordsFrom(path.get(1)));
        } else if (path.equals(List.of("practice"))) {
            for (JsonElement set : data.getAsJsonArray("practice")) {
                if (set.getAsJsonObject().get("tranche_id").getAsString().equals(url.queryParameter("tranche_id"))) {
                    return json(set);
                }
            }
        } else if (path.equals(List.of("saveresult"))) {
            JsonObject result = new JsonObject();
            result.addProperty("user_id", Integer.valueOf(url.queryParameter("userid")));
            result.addProperty("quiz_id", Integer.valueOf(url.queryParameter("quizid")));
            result.addProperty("score", Integer.valueOf(url.queryParameter("score")));
            result.addProperty("status", "saved");
            saved.add(result);
            return json(result);
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The words dated on or after date (yyyy-MM-dd: text order is date order), and all top words. */
    private JsonObject wordsFrom(String date) {
        JsonArray words = new JsonArray();
        for (JsonElement word : data.getAsJsonArray("words")) {
            if (word.getAsJsonObject().get("date").getAsString().compareTo(date) >= 0) {
                words.add(word);
            }
        }
        JsonObject list = new JsonObject();
        list.add("words", words);
        list.add("wordsTop", data.get("wordsTop"));
        return list;
    }

    private static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
