// Stand-in for the game with Forge: loads the mod class named as argument, then plays the player's typed actions.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;

public class Main {
    public static void main(String[] args) throws Exception {
        // Unlike Forge, which finds mods by their annotation, this builds only the class named in
        // the first argument, through its public no-argument constructor.
        Class.forName(args[0]).getConstructor().newInstance();
        Minecraft minecraft = new Minecraft();
        Screen mods = new Screen(Component.m_237113_("Mods")) {};
        minecraft.m_91152_(mods);
        show(minecraft);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] action = (line.trim() + " ").split(" ", 2);
            String text = action[1].trim();
            String[] box = (text + " ").split(" ", 2);
            try {
                switch (action[0]) {
                    case "config" -> minecraft.m_91152_(ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                            .screenFunction().apply(minecraft, mods));
                    case "type" -> widgets(minecraft, EditBox.class).get(Integer.parseInt(box[0]) - 1).m_94144_(box[1].trim());
                    case "click" -> widgets(minecraft, Button.class).stream().filter(button -> button.m_6035_().getString().equals(text))
                            .findFirst().orElseThrow().m_5691_();
                    case "say" -> {
                        ClientChatEvent event = new ClientChatEvent(text);
                        MinecraftForge.EVENT_BUS.post(event);
                        System.out.println("sent: " + event.getMessage());
                        continue;
                    }
                    case "receive" -> {
                        ClientChatReceivedEvent event = new ClientChatReceivedEvent(Component.m_237113_(text));
                        MinecraftForge.EVENT_BUS.post(event);
                        System.out.println("chat: " + event.getMessage().getString());
                        continue;
                    }
                    default -> System.out.println("actions: config, type N TEXT, click LABEL, say TEXT, receive TEXT");
                }
            } catch (RuntimeException e) {
                System.out.println("cannot do that: " + e);
            }
            show(minecraft);
        }
    }

    private static <T> List<T> widgets(Minecraft minecraft, Class<T> type) {
        return minecraft.f_91080_.f_169369_.stream().filter(type::isInstance).map(type::cast).toList();
    }

    private static void show(Minecraft minecraft) {
        System.out.println("screen: " + minecraft.f_91080_.m_96636_().getString());
        minecraft.f_91080_.m_88315_(new GuiGraphics(), 0, 0, 0);
    }
}
