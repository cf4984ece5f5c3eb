// Stand-in for the game's chat text: a literal, or a key resolved from assets/translator/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.util.FormattedCharSequence;

public class Component {
    private static final JsonObject LANG = JsonParser.parseReader(new InputStreamReader(
            Component.class.getResourceAsStream("/assets/translator/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    private final String text;
    private final String key;
    private final Object[] args;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component m_237113_(String text) {
        return new Component(text, null, null);
    }

    public static Component m_237115_(String key) {
        return new Component(null, key, new Object[0]);
    }

    public static Component m_237110_(String key, Object... args) {
        return new Component(null, key, args);
    }

    public String getString() {
        return key == null ? text : String.format(LANG.has(key) ? LANG.get(key).getAsString() : key, args);
    }

    public FormattedCharSequence m_7532_() {
        return new FormattedCharSequence(getString());
    }

    public Style m_7383_() {
        return new Style(null);
    }

    public static class Serializer {
        /**
         * Writes only the resolved plain text, unlike the game's serializer, which keeps
         * translation keys, arguments and style.
         */
        public static String m_130703_(Component component) {
            JsonObject json = new JsonObject();
            json.addProperty("text", component.getString());
            return json.toString();
        }

        /**
         * Flattens text and extra into one literal and drops style; a translate object gives empty
         * text here, unlike the game.
         */
        public static Component m_130701_(String json) {
            return m_237113_(plain(JsonParser.parseString(json)));
        }

        private static String plain(JsonElement json) {
            if (json.isJsonPrimitive()) return json.getAsString();
            StringBuilder text = new StringBuilder();
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                if (object.has("text")) text.append(object.get("text").getAsString());
                if (object.has("extra")) text.append(plain(object.get("extra")));
            } else {
                for (JsonElement part : json.getAsJsonArray()) text.append(plain(part));
            }
            return text.toString();
        }
    }
}
