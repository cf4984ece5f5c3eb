// Stand-in for the game's renderer: each text drawn is printed as "x y text".
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void m_280430_(Font font, Component text, int x, int y, int colour) {
        System.out.println(x + " " + y + " " + text.getString());
    }
}
