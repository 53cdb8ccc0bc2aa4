package com.dorvitra.announcement;

import unnamed.ParseFailure;
import unnamed.SharedUtils;
import unnamed.TypeAdapter;
import unnamed.JsonElement;
import unnamed.JsonPrimitive;
import unnamed.JsonReader;
import unnamed.JsonWriter;

public final class HomeAnnouncementAdapter extends TypeAdapter {
    @Override
    public String read(JsonReader reader) {
        // Lenient mode is switched on only for this parse and restored in finally, so the caller's
        // reader keeps its own setting even when parsing throws.
        boolean originalLenient = reader.lenient;
        reader.lenient = true;
        JsonElement element;
        try {
            element = SharedUtils.parse(reader);
        } catch (StackOverflowError e) {
            throw new ParseFailure("Failed parsing JSON source: " + reader + " to Json", e);
        } catch (OutOfMemoryError e) {
            throw new ParseFailure("Failed parsing JSON source: " + reader + " to Json", e);
        } finally {
            reader.lenient = originalLenient;
        }
        element.getClass();
        // Only a JSON string primitive yields a value. Numbers, booleans, arrays, objects and JSON
        // null all return null.
        if ((element instanceof JsonPrimitive) && element.getAsJsonPrimitive().value instanceof String) {
            return element.getAsString();
        }
        return null;
    }

    public void write(JsonWriter jsonWriter, String value) {
        jsonWriter.value(value);
    }

    @Override
    public void write(JsonWriter jsonWriter, Object obj) {
        write(jsonWriter, (String) obj);
    }
}
