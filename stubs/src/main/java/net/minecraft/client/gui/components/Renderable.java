// Stand-in for the game's drawable element.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public interface Renderable {
    void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);
}
