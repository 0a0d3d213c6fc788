// Stand-in host: the game font. A text's width is the sum of its characters' advances.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) width += advance(text.codePointAt(i));
        return width;
    }

    public int width(Component text) { return width(text.getString()); }

    /**
     * Fixed table; the game reads glyph advances.
     */
    private static int advance(int c) {
        if ("i.,:;!|'".indexOf(c) >= 0) return 2;
        if ("lI`".indexOf(c) >= 0) return 3;
        if (" t[]".indexOf(c) >= 0) return 4;
        if ("fk<>()\"*{}".indexOf(c) >= 0) return 5;
        if (c == '@' || c == '~') return 7;
        return c < 0x80 ? 6 : 9;
    }
}
