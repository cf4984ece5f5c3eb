/*
 * Drives the mod through the game classes in stubs and StandInServer. The load method starts the
 * server on port 18765, points both API URL properties at it and constructs the mod, which
 * registers its config screen factory and chat handlers. Tests open the config screen through that
 * factory, fill its edit boxes, press buttons by label, and post chat events on the bus to check
 * the rewritten messages. All tests share one Minecraft, the mod's static state and the config
 * file, so every test except the screen test first calls save to set the translator and keys it
 * needs.
 */
package com.vallavik.translate;

import static com.vallavik.translate.ModTranslator.AvailableTranslators.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vallavik.translate.ModTranslator.AvailableTranslators;
import com.vallavik.translate.config.TranslatorConfig;
import java.io.File;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;
import webapi.StandInServer;

class ModTranslatorTest {
    private static final Minecraft minecraft = new Minecraft();
    /**
     * Parent screen for every config screen opened here; Save and Cancel are checked to return to
     * it.
     */
    private static final Screen mods = new Screen(Component.m_237113_("Mods")) {};

    @BeforeAll
    static void load() throws Exception {
        // Deleting the file makes the mod start from its defaults; delete just returns false when
        // no file exists.
        new File("config/translator.properties").delete();
        // main returns once the server has started and keeps serving on its own threads; if the
        // port is taken, create throws and every test fails.
        StandInServer.main(new String[]{"18765"});
        // The DeepL client adds /v2/translate to this base URL itself, while ChatCompletionsClient
        // uses its property as the full endpoint.
        System.setProperty("translator.deepl.url", "http://localhost:18765");
        System.setProperty("translator.openai.url", "http://localhost:18765/v1/chat/completions");
        // The instance is not kept here; the event bus holds it for the chat handlers.
        new ModTranslator();
    }

    /**
     * Each call builds a fresh ConfigScreen, and m_91152_ runs its init, which adds the widgets
     * that box and button search.
     */
    private static Screen open() {
        minecraft.m_91152_(ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class).screenFunction().apply(minecraft, mods));
        return minecraft.f_91080_;
    }

    /**
     * Counts only edit boxes, in the order the screen added them; save puts the DeepL key in 0,
     * the GPT key in 1 and the native language in 3.
     */
    private static EditBox box(int index) {
        return minecraft.f_91080_.f_169369_.stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList().get(index);
    }

    /**
     * Throws NoSuchElementException when no button on the current screen has that exact label.
     */
    private static Button button(String label) {
        return minecraft.f_91080_.f_169369_.stream().filter(Button.class::isInstance).map(Button.class::cast)
                .filter(button -> button.m_6035_().getString().equals(label)).findFirst().orElseThrow();
    }

    /**
     * The translator button is labelled with the current translator, so pressing "DeepL" switches
     * to GPT-4 and the reverse; it is pressed only when the wanted translator differs from the
     * current one.
     */
    private static void save(AvailableTranslators translator, String deeplKey, String gptKey) {
        open();
        box(0).m_94144_(deeplKey);
        box(1).m_94144_(gptKey);
        // EN-GB keeps received chat going into English, since StandInServer treats any target
        // starting with EN as English.
        box(3).m_94144_("EN-GB");
        if (ModTranslator.currentTranslator != translator) button(translator == GPT4 ? "DeepL" : "GPT-4").m_5691_();
        button("Save").m_5691_();
    }

    @Test
    void screenShowsTitleLabelsAndStoredValues() {
        StringBuilder shown = new StringBuilder();
        // Records each drawn string followed by a separator, instead of printing it.
        open().m_88315_(new GuiGraphics() {
            public void m_280430_(Font font, Component text, int x, int y, int colour) {
                shown.append(text.getString()).append('|');
            }
        }, 0, 0, 0);
        // Bracketed values are edit box contents read from the config, so the check holds whatever
        // earlier tests saved.
        for (String text : List.of("Translator Settings", "DeepL API Key", "GPT API Key", "Target Language", "Native Language",
                "Active Translator", "GPT Model", "[" + ModTranslator.translatorConfig.getConfigString("lang") + "]",
                "[" + ModTranslator.translatorConfig.getConfigString("native_lang") + "]", "[" + ModTranslator.selectedGPTModel + "]")) {
            assertTrue(shown.toString().contains(text), text);
        }
    }

    @Test
    void translatorButtonSwitchesBetweenDeepLAndGpt4() {
        // Saving DEEPL first makes the button read "DeepL" whatever earlier tests left.
        save(DEEPL, "", "");
        open();
        Button button = button("DeepL");
        // One press switches currentTranslator at once, without Save, and relabels the button.
        button.m_5691_();
        assertEquals(GPT4, ModTranslator.currentTranslator);
        assertEquals("GPT-4", button.m_6035_().getString());
        button.m_5691_();
        assertEquals(DEEPL, ModTranslator.currentTranslator);
    }

    @Test
    void saveStoresValuesAndCancelStoresNothing() throws Exception {
        // The non-ASCII key checks that the stored value keeps é.
        save(GPT4, "deepl-key", "gpt-k\u00e9y");
        assertSame(mods, minecraft.f_91080_);
        TranslatorConfig stored = new TranslatorConfig("config/translator.properties");
        // A default is set as the mod does, and the saved EN-GB must still win over it.
        stored.setDefaults("native_lang", "EN-US");
        assertEquals("gpt-k\u00e9y", stored.getConfigString("gpt_api_key"));
        assertEquals("gpt4", stored.getConfigString("selected_translator"));
        assertEquals("EN-GB", stored.getConfigString("native_lang"));
        assertEquals("EN-GB", ModTranslator.nativeLang);
        open();
        box(3).m_94144_("FR");
        // Cancel after typing FR must leave both the file and the static field at EN-GB.
        button("Cancel").m_5691_();
        assertSame(mods, minecraft.f_91080_);
        assertEquals("EN-GB", new TranslatorConfig("config/translator.properties").getConfigString("native_lang"));
        assertEquals("EN-GB", ModTranslator.nativeLang);
    }

    @ParameterizedTest
    @EnumSource(AvailableTranslators.class)
    void receivedChatIsTranslatedIntoNativeLanguage(AvailableTranslators translator) throws Exception {
        // Runs once per translator; StandInServer maps Hallo Welt to Hello World word by word and
        // keeps each capital.
        save(translator, "deepl-key", "gpt-key");
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(Component.m_237113_("Hallo Welt"));
        MinecraftForge.EVENT_BUS.post(event);
        assertEquals("Hello World", event.getMessage().getString());
    }

    @ParameterizedTest
    @EnumSource(AvailableTranslators.class)
    void sentChatIsTranslatedIntoTargetLanguage(AvailableTranslators translator) throws Exception {
        save(translator, "deepl-key", "gpt-key");
        ClientChatEvent event = new ClientChatEvent("Hello World");
        MinecraftForge.EVENT_BUS.post(event);
        // With DE as the target, the table maps the words the other way.
        assertEquals("Hallo Welt", event.getMessage());
    }

    @ParameterizedTest
    @EnumSource(AvailableTranslators.class)
    void chatWithoutKeyStaysAsItWas(AvailableTranslators translator) throws Exception {
        // With blank keys, StandInServer answers 401, and the DeepL client refuses the empty key;
        // Save must still return to the parent.
        save(translator, "", "");
        assertSame(mods, minecraft.f_91080_);
        ClientChatEvent sent = new ClientChatEvent("Hello World");
        ClientChatReceivedEvent received = new ClientChatReceivedEvent(Component.m_237113_("Hallo Welt"));
        MinecraftForge.EVENT_BUS.post(sent);
        MinecraftForge.EVENT_BUS.post(received);
        // Both handlers catch the failure, so neither message changes.
        assertEquals("Hello World", sent.getMessage());
        assertEquals("Hallo Welt", received.getMessage().getString());
    }
}
