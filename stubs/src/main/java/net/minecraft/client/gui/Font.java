// Stand-in for the game's font: every character is 6 px wide.
package net.minecraft.client.gui;

import net.minecraft.util.FormattedCharSequence;

public class Font {
    public int m_92724_(FormattedCharSequence text) {
        return 6 * text.text().length();
    }
}
