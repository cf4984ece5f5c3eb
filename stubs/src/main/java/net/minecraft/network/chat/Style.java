// Stand-in for the game's text style: its colour only.
package net.minecraft.network.chat;

public record Style(TextColor m_131135_) {
}
