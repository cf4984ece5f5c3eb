/*
 * The builder collects a model and role/content messages in call order, and build freezes them
 * into the record that ChatCompletionsClient serializes.
 */
package com.vallavik.translate.translators;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson writes this as the request body {"model":…,"messages":[{"role":…,"content":…}]}.
 */
public record ChatCompletionRequest(String model, List<ChatCompletion.Message> messages) {

    public static Builder builder(String model) {
        return new Builder(model);
    }

    public static class Builder {
        private final String model;
        private final List<ChatCompletion.Message> messages = new ArrayList<>();

        private Builder(String model) {
            this.model = model;
        }

        public Builder addMessage(String role, String content) {
            messages.add(new ChatCompletion.Message(role, content));
            return this;
        }

        public ChatCompletionRequest build() {
            // The record gets the builder's own list, not a copy, so messages added after build
            // also appear in the built request.
            return new ChatCompletionRequest(model, messages);
        }
    }
}
