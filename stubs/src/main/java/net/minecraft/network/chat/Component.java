// Stand-in for Minecraft's Component: only what Materials Reworked uses.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.List;
import net.minecraft.ChatFormatting;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    /** The plain text: own text (translated) followed by the siblings'. */
    String getString();

    Style m_7383_();

    List<Component> m_7360_();

    MutableComponent m_6881_();

    /** JSON text form, as item names are kept in NBT (display.Name). */
    class Serializer {
        public static String m_130703_(Component c) {
            return toTree(c).toString();
        }

        public static MutableComponent m_130701_(String json) {
            return fromTree(JsonParser.parseString(json));
        }

        private static JsonElement toTree(Component c) {
            JsonObject o = new JsonObject();
            if (c instanceof MutableComponent m && m.getKey() != null) {
                o.addProperty("translate", m.getKey());
                if (m.getArgs().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object a : m.getArgs()) {
                        if (a instanceof Component ac) with.add(toTree(ac)); else with.add(String.valueOf(a));
                    }
                    o.add("with", with);
                }
            } else {
                o.addProperty("text", c instanceof MutableComponent ? ((MutableComponent) c).ownText() : c.getString());
            }
            Style s = c.m_7383_();
            if (s.color != null) o.addProperty("color", s.color.name().toLowerCase());
            for (ChatFormatting f : s.formats) o.addProperty(f.name().toLowerCase(), true);
            if (!c.m_7360_().isEmpty()) {
                JsonArray extra = new JsonArray();
                c.m_7360_().forEach(x -> extra.add(toTree(x)));
                o.add("extra", extra);
            }
            return o;
        }

        private static MutableComponent fromTree(JsonElement e) {
            // A JSON array goes to Gson's getAsString, which allows only a one-element array.
            // Minecraft reads an array by appending the rest of its elements to the first.
            if (!e.isJsonObject()) return Component.m_237113_(e.getAsString());
            JsonObject o = e.getAsJsonObject();
            MutableComponent c;
            if (o.has("translate")) {
                JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) {
                    JsonElement a = with.get(i);
                    args[i] = a.isJsonObject() ? fromTree(a) : a.getAsString();
                }
                c = Component.m_237110_(o.get("translate").getAsString(), args);
            } else {
                c = Component.m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            }
            for (ChatFormatting f : ChatFormatting.values()) {
                String n = f.name().toLowerCase();
                if (f.color == null && o.has(n) && o.get(n).getAsBoolean()) c.m_130940_(f);
            }
            if (o.has("color")) c.m_130940_(ChatFormatting.valueOf(o.get("color").getAsString().toUpperCase()));
            if (o.has("extra")) o.getAsJsonArray("extra").forEach(x -> c.m_7220_(fromTree(x)));
            return c;
        }
    }
}
