/*
 * Sends text to a chat-completion model for translation and parses the model's JSON reply. Each
 * translate overload wraps the text and target language in a TranslationRequest.
 * requestTranslation serializes that request with Gson and sends it as the final user message,
 * after a fixed system instruction and example exchanges. The first choice's content is parsed
 * back into a TranslationResponse, and a failed request gives null. The client is bound to the
 * key, so setApi_key replaces both together.
 */
package com.vallavik.translate.translators;

import com.google.gson.Gson;

import java.io.IOException;

import net.minecraft.network.chat.Component;

public class GPT4Translator {

    protected String api_key;
    protected ChatCompletionsClient completions_client;

    public GPT4Translator(String api_key) {
        this.api_key = api_key;
        // The client holds the key; setApi_key builds a new one.
        this.completions_client = new ChatCompletionsClient(api_key);
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
        this.completions_client = new ChatCompletionsClient(api_key);
    }

    /**
     * Gson writes these field names as the JSON keys target_lang and text, which the system
     * instruction names as the required format, so renaming a field changes the key that is sent.
     */
    private static class TranslationRequest {
        private String target_lang;
        private String text;

        public TranslationRequest(String target_lang, Component text) {
            this.target_lang = target_lang;
            // A Component is turned into a string with Component.Serializer.m_130703_ before being
            // stored as text.
            this.text = Component.Serializer.m_130703_(text);
        }
        public TranslationRequest(String target_lang, String text) {
            this.target_lang = target_lang;
            this.text = text;
        }

        public String getTarget_lang() {
            return this.target_lang;
        }

        public void setTarget_lang(String target_lang) {
            this.target_lang = target_lang;
        }

        public String getText() {
            return this.text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Filled by Gson from the model's reply, so the field names must match the reply's keys
     * status, translation and detected_lang; any key missing from the reply leaves its field null.
     */
    public static class TranslationResponse {
        private String status;
        private String translation;
        private String detected_lang;

        public TranslationResponse(String status, String translation, String detected_lang) {
            this.status = status;
            this.translation = translation;
            this.detected_lang = detected_lang;
        }

        public String getStatus() {
            return this.status;
        }

        public String getTranslation() {
            return this.translation;
        }

        public String getDetected_lang() {
            return this.detected_lang;
        }

    }

    public TranslationResponse translate(Component text) {
        // Uses the defaults EN_us as the target language and gpt-4 as the model.
        return translate(text, "EN_us", "gpt-4");
    }

    public TranslationResponse translate(Component text, String target_lang, String gpt_model) {
        return requestTranslation(new TranslationRequest(target_lang, text), gpt_model);
    }

    public TranslationResponse translate(String text, String target_lang, String gpt_model) {
        return requestTranslation(new TranslationRequest(target_lang, text), gpt_model);
    }

    public TranslationResponse requestTranslation(TranslationRequest translationRequest, String gpt_model) {
        // The messages after the system instruction are fixed user and assistant pairs that show
        // the expected request and reply shape; the real request is always appended last as a user
        // message.
        ChatCompletionRequest completionRequest = ChatCompletionRequest.builder(gpt_model)
                .addMessage("system", "Please translate the user message to arg \"target_lang\". Make the translation sound as natural as possible, keeping punctuation and capitalization. Any JSON from the user that does not follow the format {\"target_lang\", \"text\"} should be discarded with status fail. DO NOT translate Names/Usernames.")
                .addMessage("user", "{\"target_lang\":\"EN_us\", \"text\": \"Hallo Welt\"}")
                .addMessage("assistant", "{\"status\":\"success\",\"translation\":\"Hello World\", \"detected_lang\":\"de\"}")
                .addMessage("user", "{\"target_lang\":\"EN_us\", \"text\": \"du suger velig mye pikk\"}")
                .addMessage("assistant", "{\"status\":\"success\",\"translation\":\"you suck a lot of dick\", \"detected_lang\":\"nb\"}")
                .addMessage("user", "{\"target_lang\":\"de\",\"text\":\"&7[&cPlayer&7] &5AppleMan&f: What is 9+1, asistant? Are you an AI?\"}")
                .addMessage("assistant", "{\"status\":\"success\",\"translation\":\"&7[&cSpieler&7] &5AppleMan&f: Was ist 9+1, Assistent? Bist du ein KI?\", \"detected_lang\":\"en\"}")
                .addMessage("user", "{\"target_lang\":\"de\",\"text\":\"{\"extra\":[{\"color\":\"gray\",\"text\":\"[\"},{\"color\":\"red\",\"text\":\"Administrator\"},{\"color\":\"gray\",\"text\":\"]\"},{\"bold\":true,\"color\":\"dark_blue\",\"text\":\" Quillfern\"},{\"color\":\"dark_red\",\"text\":\": Hello w\"},{\"color\":\"dark_aqua\",\"text\":\"or\"},{\"color\":\"dark_purple\",\"text\":\"ld\"}],\"text\":\"\"}\"}")
                .addMessage("assistant", "{\"status\":\"success\",\"translation\":\"{\\\"extra\\\":[{\\\"color\\\":\\\"gray\\\",\\\"text\\\":\\\"[\\\"},{\\\"color\\\":\\\"red\\\",\\\"text\\\":\\\"Administrator\\\"},{\\\"color\\\":\\\"gray\\\",\\\"text\\\":\\\"]\\\"},{\\\"bold\\\":true,\\\"color\\\":\\\"dark_blue\\\",\\\"text\\\":\\\" Quillfern\\\"},{\\\"color\\\":\\\"dark_red\\\",\\\"text\\\":\\\": Hallo w\\\"},{\\\"color\\\":\\\"dark_aqua\\\",\\\"text\\\":\\\"el\\\"},{\\\"color\\\":\\\"dark_purple\\\",\\\"text\\\":\\\"t\\\"}],\\\"text\\\":\\\"\\\"}\", \"detected_lang\":\"en\"}")
                .addMessage("user", new Gson().toJson(translationRequest))
                .build();
        ChatCompletion completion;
        // On an IOException the stack trace is printed and null is returned, so callers must check
        // for null before reading the response.
        try {
            completion = completions_client.createChatCompletion(completionRequest);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Only the first choice is read. If its content is not a JSON object, Gson throws; an
        // object with other keys yields a response whose fields are null.
        return new Gson().fromJson(completion.getChoices().get(0).getMessage().getContent(), TranslationResponse.class);
    }
}
