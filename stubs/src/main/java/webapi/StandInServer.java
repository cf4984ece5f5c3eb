// Stand-in for the DeepL and OpenAI web APIs, which can't be reached here: a loopback server (port as argument)
// that translates word by word with a small German / English table; unknown words stay. No key: 401.
package webapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    private static final String[][] WORDS = {{"hallo", "hello"}, {"welt", "world"}, {"guten", "good"}, {"morgen", "morning"},
            {"danke", "thanks"}, {"ja", "yes"}, {"nein", "no"}, {"freund", "friend"}};

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/v2/translate", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String field : body(exchange).split("&")) {
                form.put(field.replaceAll("=.*", ""), URLDecoder.decode(field.replaceAll("^[^=]*=?", ""), StandardCharsets.UTF_8));
            }
            String text = form.get("text");
            // The detected language is only a guess from the word table: text that translating
            // into English leaves unchanged counts as EN.
            reply(exchange, "DeepL-Auth-Key ", Map.of("translations", List.of(Map.of("detected_source_language", detect(text),
                    "text", translate(text, form.get("target_lang")), "billed_characters", text.length()))));
        });
        server.createContext("/v1/chat/completions", exchange -> {
            JsonArray messages = JsonParser.parseString(body(exchange)).getAsJsonObject().getAsJsonArray("messages");
            Map<String, String> result;
            try {
                JsonObject request = JsonParser.parseString(messages.get(messages.size() - 1).getAsJsonObject().get("content").getAsString()).getAsJsonObject();
                String text = request.get("text").getAsString();
                result = Map.of("status", "success", "translation", translate(text, request.get("target_lang").getAsString()),
                        "detected_lang", detect(text).toLowerCase());
            } catch (RuntimeException e) {
                result = Map.of("status", "fail");
            }
            // The reply holds only choices with one assistant message, and the request's model is
            // ignored, unlike the real API.
            reply(exchange, "Bearer ", Map.of("choices", List.of(Map.of("message", Map.of("role", "assistant", "content", new Gson().toJson(result))))));
        });
        server.start();
        System.out.println("web API stand-in on http://localhost:" + args[0]);
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, String authScheme, Object reply) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Any non-blank key after the scheme is accepted, unlike the real services, which check
        // the key itself.
        boolean keyed = auth != null && auth.startsWith(authScheme) && !auth.substring(authScheme.length()).isBlank();
        byte[] bytes = (keyed ? new Gson().toJson(reply) : "{\"message\":\"missing API key\"}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(keyed ? 200 : 401, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String detect(String text) {
        return translate(text, "EN").equals(text) ? "EN" : "DE";
    }

    private static String translate(String text, String targetLang) {
        int from = targetLang.toUpperCase().startsWith("DE") ? 1 : 0;
        if (from == 0 && !targetLang.toUpperCase().startsWith("EN")) return text;
        return Pattern.compile("\\p{L}+").matcher(text).replaceAll(word -> Matcher.quoteReplacement(word(word.group(), from)));
    }

    private static String word(String word, int from) {
        for (String[] pair : WORDS) {
            if (pair[from].equalsIgnoreCase(word)) {
                String to = pair[1 - from];
                return Character.isUpperCase(word.charAt(0)) ? Character.toUpperCase(to.charAt(0)) + to.substring(1) : to;
            }
        }
        return word;
    }
}
