/*
 * Draws one text component as a widget at the coordinates given to its constructor, coloured from
 * the component's style when it has one, and reports the plain string for narration.
 */
package com.vallavik.translate.gui;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * Passes zero width and height to the superclass; drawing uses its own final copies of x and y.
 */
public class TextWidget extends AbstractWidget {
    private final Font font;
    private final Component textComponent;
    private final int x;
    private final int y;

    public TextWidget(int x, int y, Font font, Component textComponent) {
        super(x, y, 0, 0, textComponent);
        this.font = font;
        this.textComponent = textComponent;
        this.x = x;
        this.y = y;
    }

    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Default color is white
        int color = 0xFFFFFF;

        // Only a non-null value from m_7383_().m_131135_() replaces white, and its m_131265_()
        // result becomes the colour int.
        if (this.textComponent.m_7383_().m_131135_() != null) {
            color = this.textComponent.m_7383_().m_131135_().m_131265_();
        }

        guiGraphics.m_280430_(this.font, this.textComponent, this.x, this.y, color);
    }

    protected void m_168797_(NarrationElementOutput narrationElementOutput) {
        // Narration sends the component's plain string under the narration.edit_box key as a TITLE
        // element.
        narrationElementOutput.m_169146_(NarratedElementType.TITLE, Component.m_237110_("narration.edit_box", this.textComponent.getString()));
    }
}
