/*
 * Converts a JSON value to a Java String when it is a JSON string, and to null for anything else.
 * Strings are written back unchanged. Reading parses one whole element leniently, then restores
 * the reader's own leniency.
 */
package com.dorvitra.announcement;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class HomeAnnouncementAdapter extends TypeAdapter {
    @Override
    public String read(JsonReader reader) {
        // The caller's leniency setting is saved here, and the finally block puts it back even
        // when parsing throws.
        boolean originalLenient = reader.isLenient();
        reader.setLenient(true);
        JsonElement element;
        try {
            element = Streams.parse(reader);
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.setLenient(originalLenient);
        }
        element.getClass();
        // Only string primitives yield a value. For example "\"hi\"" gives hi, while 42, true,
        // objects, arrays and null all give null.
        if ((element instanceof JsonPrimitive) && element.getAsJsonPrimitive().isString()) {
            return element.getAsString();
        }
        return null;
    }

    public void write(JsonWriter jsonWriter, String value) throws IOException {
        jsonWriter.value(value);
    }

    @Override
    public void write(JsonWriter jsonWriter, Object obj) throws IOException {
        write(jsonWriter, (String) obj);
    }
}
