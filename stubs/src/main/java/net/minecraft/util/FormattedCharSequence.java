// Stand-in for the game's formatted text: plain characters.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
