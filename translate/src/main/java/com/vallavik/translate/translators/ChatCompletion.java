/*
 * Holds the parsed reply's choices, each with one message whose content carries the answer;
 * Message is also used for outgoing messages by ChatCompletionRequest.
 */
package com.vallavik.translate.translators;

import java.util.List;

/**
 * A chat completion reply as Gson reads it; only the choices' messages are kept.
 */
public class ChatCompletion {
    /**
     * Gson leaves this null when the reply has no choices field.
     */
    private List<Choice> choices;

    public List<Choice> getChoices() {
        return this.choices;
    }

    public static class Choice {
        private Message message;

        public Message getMessage() {
            return this.message;
        }
    }

    public static class Message {
        /**
         * Gson writes fields by these names, so renaming them changes the request JSON.
         */
        private final String role;
        private final String content;

        public Message(String role, String content) {
            this.role = role;
            this.content = content;
        }

        public String getContent() {
            return this.content;
        }
    }
}
