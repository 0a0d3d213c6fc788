// Stand-in host: resources, read from assets/<namespace>/<path> on the class path.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.net.URL;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    public Resource getResourceOrThrow(Identifier id) throws FileNotFoundException {
        // Reads only the class path, not resource packs, unlike the game's resource manager.
        URL url = ClassLoader.getSystemResource("assets/" + id.getNamespace() + "/" + id.getPath());
        if (url == null) throw new FileNotFoundException(id.toString());
        return new Resource(url);
    }
}
