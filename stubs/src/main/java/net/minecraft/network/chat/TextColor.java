// Stand-in for the game's text colour.
package net.minecraft.network.chat;

public record TextColor(int m_131265_) {
}
