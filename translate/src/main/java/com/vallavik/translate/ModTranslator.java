/*
 * Translates chat on the client: messages the player sends go into selectedLang, and messages that
 * arrive go into nativeLang, through DeepL or GPT-4 as currentTranslator picks. The constructor
 * fills defaults into the properties config and copies it into the static fields. It then
 * registers a config screen factory and, last, this instance on the event bus, so the handlers
 * never run before those fields are set. The handlers read the static fields on every event, so a
 * change made from the config screen applies from the next message.
 */
package com.vallavik.translate;

import com.deepl.api.Translator;
import com.deepl.api.TranslatorOptions;
import com.vallavik.translate.config.TranslatorConfig;
import com.vallavik.translate.gui.ConfigScreen;
import com.vallavik.translate.translators.GPT4Translator;

import java.io.IOException;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod's start. A failed chat translation leaves the message as it was.
 */
@Mod("translator")
public class ModTranslator {

    /**
     * translator_id is the value kept under selected_translator in the config.
     */
    public enum AvailableTranslators {
        DEEPL("deepl"), GPT4("gpt4");

        public final String translator_id;

        AvailableTranslators(String translator_id) {
            this.translator_id = translator_id;
        }
    }

    public static TranslatorConfig translatorConfig;
    public static AvailableTranslators currentTranslator;
    /**
     * Language that outgoing chat is translated into.
     */
    public static String selectedLang;
    /**
     * Language that incoming chat is translated into.
     */
    public static String nativeLang;
    public static String selectedGPTModel;
    private static String deeplApiKey;
    /**
     * Replaced whenever updateApiKey runs, so it always carries the latest GPT key.
     */
    private static GPT4Translator gptTranslator;

    public ModTranslator() throws IOException {
        translatorConfig = new TranslatorConfig("config/translator.properties");
        translatorConfig.setDefaults("api_key", "");
        translatorConfig.setDefaults("gpt_api_key", "");
        translatorConfig.setDefaults("lang", "DE");
        translatorConfig.setDefaults("native_lang", "EN-US");
        translatorConfig.setDefaults("gpt_model", "gpt-4");
        translatorConfig.setDefaults("selected_translator", AvailableTranslators.DEEPL.translator_id);
        // Only an exact "gpt4" selects GPT4; any other stored value, such as "GPT4" or an empty
        // string, falls back to DeepL.
        currentTranslator = AvailableTranslators.GPT4.translator_id.equals(translatorConfig.getConfigString("selected_translator")) ? AvailableTranslators.GPT4 : AvailableTranslators.DEEPL;
        selectedLang = translatorConfig.getConfigString("lang");
        nativeLang = translatorConfig.getConfigString("native_lang");
        selectedGPTModel = translatorConfig.getConfigString("gpt_model");
        updateApiKey(translatorConfig.getConfigString("api_key"), translatorConfig.getConfigString("gpt_api_key"));
        // Each time the factory's function is applied, it builds a new ConfigScreen for the screen
        // it was opened from and the client.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class, () -> new ConfigScreenHandler.ConfigScreenFactory((mc, screen) -> new ConfigScreen(screen, mc)));
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Stores the DeepL key and rebuilds the GPT client at once, so the next event of either kind
     * uses the new keys; the constructor calls it once with the stored keys.
     */
    public static void updateApiKey(String deeplKey, String gptKey) {
        // The DeepL client refuses an empty key when it is built, so it is built per translation:
        // an empty key then fails that translation instead of the mod's start or Save.
        deeplApiKey = deeplKey;
        gptTranslator = new GPT4Translator(gptKey);
    }

    @SubscribeEvent
    public void onChatReceived(ClientChatReceivedEvent event) {
        try {
            if (currentTranslator == AvailableTranslators.GPT4) {
                // The whole Component goes to GPT, and a successful translation is read back as
                // chat-component JSON rather than as plain text as in onChatSent.
                GPT4Translator.TranslationResponse response = gptTranslator.translate(event.getMessage(), nativeLang, selectedGPTModel);
                if (succeeded(response)) event.setMessage(Component.Serializer.m_130701_(response.getTranslation()));
            } else {
                // Only the plain string is sent, so any style is dropped, and the result becomes a
                // literal; a null source language lets DeepL detect it.
                event.setMessage(Component.m_237113_(deepl().translateText(event.getMessage().getString(), null, nativeLang).getText()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SubscribeEvent
    public void onChatSent(ClientChatEvent event) {
        try {
            if (currentTranslator == AvailableTranslators.GPT4) {
                // Plain text in and out here, unlike the received path.
                GPT4Translator.TranslationResponse response = gptTranslator.translate(event.getMessage(), selectedLang, selectedGPTModel);
                if (succeeded(response)) event.setMessage(response.getTranslation());
            } else {
                event.setMessage(deepl().translateText(event.getMessage(), null, selectedLang).getText());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the server URL property on every call, so it only has to be set before a message is
     * handled.
     */
    private static Translator deepl() {
        return new Translator(deeplApiKey, new TranslatorOptions().setServerUrl(System.getProperty("translator.deepl.url")));
    }

    private static boolean succeeded(GPT4Translator.TranslationResponse response) {
        // A null response stands for a failure that GPT4Translator has already printed.
        if (response == null) return false;
        // Putting the literal first keeps a null status from throwing; null counts as a failure
        // and is printed.
        boolean success = "success".equals(response.getStatus());
        if (!success) System.err.println("GPT translation failed with status " + response.getStatus());
        return success;
    }
}
