/*
 * Sends one ChatCompletionRequest as JSON with a Bearer key and parses the reply body into a
 * ChatCompletion. When the property is unset, OpenAI's public endpoint is used. Interruption and
 * any non-2xx reply both surface as IOException.
 */
package com.vallavik.translate.translators;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Posts chat completions to the URL in the system property "translator.openai.url".
 */
public class ChatCompletionsClient {
    /**
     * One HttpClient is shared by all instances; java.net.http clients are meant to be reused
     * across threads.
     */
    private static final HttpClient HTTP_CLIENT = HttpClient.newHttpClient();

    private final String api_key;

    public ChatCompletionsClient(String api_key) {
        this.api_key = api_key;
    }

    public ChatCompletion createChatCompletion(ChatCompletionRequest request) throws IOException {
        // The property is read on each call, so changing it affects the next request.
        HttpRequest httpRequest = HttpRequest.newBuilder(URI.create(System.getProperty("translator.openai.url", "https://api.openai.com/v1/chat/completions")))
                .header("Authorization", "Bearer " + api_key)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(new Gson().toJson(request)))
                .build();
        HttpResponse<String> response;
        try {
            response = HTTP_CLIENT.send(httpRequest, HttpResponse.BodyHandlers.ofString());
        } catch (InterruptedException e) {
            // Restores the interrupt flag before wrapping, so the caller's thread still sees the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        // Integer division keeps only 200 to 299; for example, 401 / 100 is 4, so it throws with
        // the body included.
        if (response.statusCode() / 100 != 2) {
            throw new IOException("Chat completion failed with HTTP " + response.statusCode() + ": " + response.body());
        }
        // Gson returns null for an empty body, so a 2xx reply with no content gives null rather
        // than an exception.
        return new Gson().fromJson(response.body(), ChatCompletion.class);
    }
}
