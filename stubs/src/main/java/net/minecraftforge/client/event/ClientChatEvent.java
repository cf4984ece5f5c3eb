// Stand-in for Forge's event for chat the player sends.
package net.minecraftforge.client.event;

public class ClientChatEvent {
    private String message;

    public ClientChatEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
