// Stand-in host: what the loaders read from a mod's metadata: fabric.mod.json for Fabric,
// META-INF/mods.toml for Forge and META-INF/neoforge.mods.toml for NeoForge, found on the class path.
package standin.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

final class ModMetadata {
    private ModMetadata() {}

    static String file(String loader) {
        return switch (loader) {
            case "fabric" -> "fabric.mod.json";
            case "forge" -> "META-INF/mods.toml";
            case "neoforge" -> "META-INF/neoforge.mods.toml";
            default -> throw new IllegalArgumentException("Unknown loader " + loader);
        };
    }

    static URL url(String loader) {
        URL url = ClassLoader.getSystemResource(file(loader));
        if (url == null) throw new IllegalStateException("No " + file(loader) + " on the class path");
        return url;
    }

    static List<String> mixinConfigs(String loader) {
        // Each mixins entry must be a string here. Fabric also accepts an object with config and
        // environment fields, which getAsString rejects with an exception.
        if (loader.equals("fabric")) return strings(fabric().getAsJsonArray("mixins"));
        return toml(loader, "mixins", "config");
    }

    static JsonObject fabric() {
        try (Reader reader = new InputStreamReader(url("fabric").openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> strings(Iterable<JsonElement> array) {
        List<String> out = new ArrayList<>();
        if (array != null) array.forEach(element -> out.add(element.getAsString()));
        return out;
    }

    /** The string values of a key in every table with this header, [table] or [[table]]. */
    static List<String> toml(String loader, String table, String key) {
        List<String> values = new ArrayList<>();
        String current = "";
        try (var lines = new BufferedReader(new InputStreamReader(url(loader).openStream(), StandardCharsets.UTF_8))) {
            for (String line : (Iterable<String>) lines.lines()::iterator) {
                line = line.strip();
                if (line.startsWith("[")) current = line.replaceAll("[\\[\\]]", "").strip();
                else if (current.equals(table) && line.contains("=")) {
                    // Forge and NeoForge read this file with a full TOML parser, but this reads it
                    // line by line. Each line is cut at its first '=' and every double quote is
                    // removed, so only one-line key = "value" pairs count. A trailing # comment
                    // stays in the value, as in key = "a" # c giving a # c.
                    String name = line.substring(0, line.indexOf('=')).strip().replace("\"", "");
                    if (name.equals(key)) values.add(line.substring(line.indexOf('=') + 1).strip().replace("\"", ""));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /** The class folder that holds the loader's metadata file. */
    static Path root(String loader) {
        try {
            Path file = Path.of(url(loader).toURI());
            for (int i = file(loader).split("/").length; i > 0; i--) file = file.getParent();
            return file;
        } catch (URISyntaxException | FileSystemNotFoundException e) {
            throw new IllegalStateException("The mod must be a class folder: " + url(loader), e);
        }
    }
}
