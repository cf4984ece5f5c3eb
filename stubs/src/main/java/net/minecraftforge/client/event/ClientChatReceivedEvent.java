// Stand-in for Forge's event for chat that arrives.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;

/**
 * Holds only the message, unlike Forge's event.
 */
public class ClientChatReceivedEvent {
    private Component message;

    public ClientChatReceivedEvent(Component message) {
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }
}
