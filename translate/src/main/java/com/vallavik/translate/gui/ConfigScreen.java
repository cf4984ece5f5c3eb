/*
 * Builds a settings screen for the translator. It loads the DeepL key, GPT key, target language,
 * native language and GPT model from ModTranslator.translatorConfig into edit boxes, and adds a
 * translator toggle plus Save and Cancel buttons. Save copies every box back into the config,
 * mirrors the values into ModTranslator's static fields, writes the config and then closes, while
 * Cancel only closes. Closing goes through m_7379_, which returns to the screen given to the
 * constructor. All widgets are built in m_7856_, so each box's text starts from the config value
 * current when that method runs.
 */
package com.vallavik.translate.gui;

import com.vallavik.translate.ModTranslator;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class ConfigScreen extends Screen {
    /**
     * Screen to return to when this one closes; when it is null, m_7379_ runs only the superclass
     * close and switches to nothing.
     */
    private final Screen oldScreen;

    public ConfigScreen(Screen oldScreen, Minecraft minecraft) {
        super(Component.m_237115_("translator.configGui.title"));
        this.oldScreen = oldScreen;
        // Kept so that m_7379_ can call m_91152_ on it to go back to oldScreen.
        this.f_96541_ = minecraft;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Title text at x 10, y 10, above the first label at y 30.
        this.m_142416_(new TextWidget(10, 10, f_96547_, Component.m_237115_("translator.configGui.title")));

        // DeepL api key input box
        EditBox deepl_api_key_inputbox = new EditBox(this.f_96547_, 10, 40, 250, 20, Component.m_237115_("translator.configGui.apiKeyInput"));
        deepl_api_key_inputbox.m_94199_(51);
        // Each box starts with the value stored under its config key; the DeepL key is read from
        // and written back to the plain api_key key.
        deepl_api_key_inputbox.m_94144_(ModTranslator.translatorConfig.getConfigString("api_key"));

        // DeepL api key input box label
        TextWidget deepl_api_key_inputbox_label = new TextWidget(10, 30, this.f_96547_, Component.m_237115_("translator.configGui.apiKeyInput"));

        // GPT api key input box
        EditBox gpt_api_key_inputbox = new EditBox(this.f_96547_, 10, 80, 250, 20, Component.m_237115_("translator.configGui.apiKeyInput"));
        gpt_api_key_inputbox.m_94199_(51);
        gpt_api_key_inputbox.m_94144_(ModTranslator.translatorConfig.getConfigString("gpt_api_key"));

        // GPT api key input box label
        TextWidget gpt_api_key_inputbox_label = new TextWidget(10, 70, this.f_96547_, Component.m_237115_("translator.configGui.gptApiKeyInput"));

        // Target language input box
        EditBox lang_inputbox = new EditBox(this.f_96547_, 10, 120, 50, 20, Component.m_237115_("translator.configGui.langInput"));
        lang_inputbox.m_94199_(5);
        lang_inputbox.m_94144_(ModTranslator.translatorConfig.getConfigString("lang"));

        // Target language input box label
        TextWidget lang_inputbox_label = new TextWidget(10, 110, this.f_96547_, Component.m_237115_("translator.configGui.langInput"));

        // Native language input box
        EditBox native_lang_inputbox = new EditBox(this.f_96547_, 10, 160, 50, 20, Component.m_237115_("translator.configGui.nativeLangInput"));
        native_lang_inputbox.m_94199_(5);
        native_lang_inputbox.m_94144_(ModTranslator.translatorConfig.getConfigString("native_lang"));

        // Native language input box label
        TextWidget native_lang_inputbox_label = new TextWidget(10, 150, this.f_96547_, Component.m_237115_("translator.configGui.nativeLangInput"));


        // Selected translator switch button

        int bst_base_x = 160;
        // The toggle button and its label are both placed from this base point, 160,160, which
        // sits to the right of the native language box.
        int bst_base_y = 160;

        String buttonTranslateComponent;
        // Picks the starting button text from the current translator; any value other than DEEPL
        // or GPT4 shows the unknown text until the first click.
        switch (ModTranslator.currentTranslator) {
            case DEEPL:
                buttonTranslateComponent = "translator.messages.deepl";
                break;
            case GPT4:
                buttonTranslateComponent = "translator.messages.gpt4";
                break;
            default:
                buttonTranslateComponent = "translator.messages.unknown";
                break;
        }

        Button.Builder switch_translator_button_builder = new Button.Builder(Component.m_237115_(buttonTranslateComponent), (button) -> {
            // Toggles between the two translators: DEEPL becomes GPT4, and GPT4 or any other value
            // becomes DEEPL. The change reaches ModTranslator.currentTranslator at click time, and
            // Save later stores its translator_id.
            ModTranslator.currentTranslator = ModTranslator.currentTranslator == ModTranslator.AvailableTranslators.DEEPL ? ModTranslator.AvailableTranslators.GPT4 : ModTranslator.AvailableTranslators.DEEPL;
            // The text is derived from the value just set, which after the toggle is always DEEPL
            // or GPT4, so the unknown text cannot come back.
            button.m_93666_(Component.m_237115_(ModTranslator.currentTranslator == ModTranslator.AvailableTranslators.DEEPL ? "translator.messages.deepl" : "translator.messages.gpt4"));
        });
        switch_translator_button_builder.m_252794_(bst_base_x, bst_base_y);
        switch_translator_button_builder.m_252780_(100);

        FormattedCharSequence componentText = Component.m_237115_("translator.configGui.activeTranslator").m_7532_();
        int componentTextWidth = f_96547_.m_92724_(componentText);

        // The label x is bst_base_x + 100 - componentTextWidth, so its end lines up at x 260. For
        // example, componentTextWidth 60 gives 160 + 100 - 60 = 200, and y is 160 - 10 = 150.
        TextWidget switch_translator_button_label = new TextWidget(bst_base_x+100-componentTextWidth, bst_base_y-10, this.f_96547_, Component.m_237115_("translator.configGui.activeTranslator"));

        int gmi_base_x = 160;
        int gmi_base_y = 120;

        // componentText and componentTextWidth are reused for the model label, so the toggle label
        // must be built before these two lines overwrite them.
        componentText = Component.m_237115_("translator.configGui.gptModelInput").m_7532_();
        componentTextWidth = f_96547_.m_92724_(componentText);

        // GPT model input box
        EditBox gpt_model_inputbox = new EditBox(this.f_96547_, gmi_base_x, gmi_base_y, 100, 20, Component.m_237115_("translator.configGui.gptModelInput"));
        gpt_model_inputbox.m_94199_(20);
        gpt_model_inputbox.m_94144_(ModTranslator.translatorConfig.getConfigString("gpt_model"));

        // GPT model input box label
        TextWidget gpt_model_inputbox_label = new TextWidget(gmi_base_x+100-componentTextWidth, gmi_base_y-10, this.f_96547_, Component.m_237115_("translator.configGui.gptModelInput"));

        // Save button
        Button.Builder save_button_builder = new Button.Builder(Component.m_237115_("translator.configGui.saveButton"), (button) -> {
            // All six config keys are set before saveConfig runs, so the written file holds the
            // new values.
            ModTranslator.translatorConfig.setConfigString("api_key", deepl_api_key_inputbox.m_94155_());
            ModTranslator.translatorConfig.setConfigString("lang", lang_inputbox.m_94155_());
            ModTranslator.translatorConfig.setConfigString("native_lang", native_lang_inputbox.m_94155_());
            ModTranslator.translatorConfig.setConfigString("gpt_api_key", gpt_api_key_inputbox.m_94155_());
            ModTranslator.translatorConfig.setConfigString("selected_translator", ModTranslator.currentTranslator.translator_id);
            ModTranslator.translatorConfig.setConfigString("gpt_model", gpt_model_inputbox.m_94155_());
            // Besides the config, the keys go to ModTranslator.updateApiKey and the languages and
            // model go to ModTranslator's static fields, so the new values apply without reloading
            // the config.
            ModTranslator.updateApiKey(deepl_api_key_inputbox.m_94155_(), gpt_api_key_inputbox.m_94155_());
            ModTranslator.selectedLang = lang_inputbox.m_94155_();
            ModTranslator.nativeLang = native_lang_inputbox.m_94155_();
            ModTranslator.selectedGPTModel = gpt_model_inputbox.m_94155_();
            try {
                ModTranslator.translatorConfig.saveConfig();
            } catch (IOException e) {
                // A failed write is rethrown unchecked, so the m_7379_ call below is skipped and
                // the screen stays open, although the config entries and static fields above are
                // already changed.
                throw new RuntimeException(e);
            }
            // Reached only after saveConfig returns without an exception.
            this.m_7379_();
        });
        save_button_builder.m_252794_(10, 190);
        save_button_builder.m_252780_(120);

        // Cancel button
        Button.Builder cancel_button_builder = new Button.Builder(Component.m_237115_("translator.configGui.cancelButton"), (button) -> {
            // The box contents are never copied anywhere on this path, so closing here discards
            // any edits.
            this.m_7379_();
        });
        cancel_button_builder.m_252794_(140, 190);
        cancel_button_builder.m_252780_(120);

        // Every widget built above, including the results of the two button builders' m_253136_
        // calls, is passed to m_142416_ here.
        this.m_142416_(deepl_api_key_inputbox);
        this.m_142416_(deepl_api_key_inputbox_label);
        this.m_142416_(gpt_api_key_inputbox_label);
        this.m_142416_(gpt_api_key_inputbox);
        this.m_142416_(save_button_builder.m_253136_());
        this.m_142416_(cancel_button_builder.m_253136_());
        this.m_142416_(lang_inputbox);
        this.m_142416_(lang_inputbox_label);
        this.m_142416_(native_lang_inputbox);
        this.m_142416_(native_lang_inputbox_label);
        this.m_142416_(switch_translator_button_builder.m_253136_());
        this.m_142416_(switch_translator_button_label);
        this.m_142416_(gpt_model_inputbox_label);
        this.m_142416_(gpt_model_inputbox);
    }

    @Override
    public void m_7379_() {
        // Switch back to the previous screen
        super.m_7379_();
        if (this.oldScreen != null) {
            // Uses the Minecraft instance set in the constructor to switch back to the stored
            // screen.
            this.f_96541_.m_91152_(this.oldScreen);
        }
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // m_280273_ runs before the loop, so anything it draws sits beneath the widgets.
        this.m_280273_(guiGraphics);

        // Draws each entry of f_169369_ in list order, passing the mouse position and partial tick
        // through unchanged.
        for (Renderable renderable : this.f_169369_) {
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }

    }
}
