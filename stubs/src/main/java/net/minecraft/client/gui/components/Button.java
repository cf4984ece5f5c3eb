// Stand-in for the game's button, drawn as "(label)".
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final Consumer<Button> onPress;

    private Button(int x, int y, Component message, Consumer<Button> onPress) {
        super(x, y, 0, 20, message);
        this.onPress = onPress;
    }

    public void m_5691_() {
        onPress.accept(this);
    }

    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280430_(null, Component.m_237113_("(" + m_6035_().getString() + ")"), x, y, 0xFFFFFF);
    }

    protected void m_168797_(NarrationElementOutput narrationElementOutput) {
    }

    public static class Builder {
        private final Component message;
        private final Consumer<Button> onPress;
        private int x;
        private int y;

        public Builder(Component message, Consumer<Button> onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252794_(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /**
         * The width is ignored here, unlike the game's builder, which sets the button's width.
         */
        public Builder m_252780_(int width) {
            return this;
        }

        public Button m_253136_() {
            return new Button(x, y, message, onPress);
        }
    }
}
