/*
 * Gson adapter that reads any JSON value into plain Java objects: ArrayList for arrays,
 * LinkedTreeMap for objects, and strings, booleans or null for scalars. Writing delegates to
 * whatever adapter Gson picks for the value's runtime class. Reading walks nested containers
 * without recursion and keeps the parents on a deque, so deep nesting uses heap instead of call
 * stack.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class JsonValueAdapter extends TypeAdapter {
    public static final Tokens EMPTY_ADAPTER = new Tokens(2);
    public final Gson gson;

    public JsonValueAdapter(Gson gsonVar) {
        this.gson = gsonVar;
    }

    /**
     * Reads one non-container token by its kind: 5 as a string, 6 through the reader's L method, 7
     * as a Boolean, and 8 consumed as null. Any other kind is logged and returns null without
     * reading from the reader.
     */
    public final Serializable readScalar(JsonReader jsonReaderVar, int token) {
        int iTokenKind = TextBuilders.tokenKind(token);
        if (iTokenKind == 5) {
            return jsonReaderVar.nextString();
        }
        if (iTokenKind == 6) {
            return jsonReaderVar.L();
        }
        if (iTokenKind != 7) {
            if (iTokenKind == 8) {
                jsonReaderVar.nextNull();
                return null;
            }
            Logger.log("Unexpected token: ".concat(TextBuilders.tokenName(token)));
            return null;
        }
        return Boolean.valueOf(jsonReaderVar.nextBoolean());
    }

    @Override // unnamed.TypeAdapter
    public final Object read(JsonReader jsonReaderVar) {
        Object objDoDeserialize;
        int iPeek = jsonReaderVar.peek();
        int iTokenKind = TextBuilders.tokenKind(iPeek);
        if (iTokenKind == 0) {
            jsonReaderVar.beginArray();
            objDoDeserialize = new ArrayList();
        } else if (iTokenKind != 2) {
            objDoDeserialize = null;
        } else {
            jsonReaderVar.beginObject();
            objDoDeserialize = new LinkedTreeMap(true);
        }
        // The top-level value is a scalar, so no walk is needed.
        if (objDoDeserialize == null) {
            return readScalar(jsonReaderVar, iPeek);
        }
        // Iterative walk over nested arrays and objects; the deque holds the enclosing containers.
        ArrayDeque arrayDeque = new ArrayDeque();
        while (true) {
            // The current container is exhausted, so close it, then return to its parent, or
            // finish if it was the outermost.
            if (!jsonReaderVar.hasNext()) {
                if (objDoDeserialize instanceof List) {
                    jsonReaderVar.endArray();
                } else {
                    jsonReaderVar.endObject();
                }
                if (arrayDeque.isEmpty()) {
                    return objDoDeserialize;
                }
                objDoDeserialize = arrayDeque.removeLast();
            } else {
                // Object members need their name read before the value, while list elements have
                // none.
                String strNextName = objDoDeserialize instanceof Map ? jsonReaderVar.nextName() : null;
                int iPeek2 = jsonReaderVar.peek();
                int iTokenKind2 = TextBuilders.tokenKind(iPeek2);
                Object objDoDeserialize2;
                if (iTokenKind2 == 0) {
                    jsonReaderVar.beginArray();
                    objDoDeserialize2 = new ArrayList();
                } else if (iTokenKind2 != 2) {
                    objDoDeserialize2 = null;
                } else {
                    jsonReaderVar.beginObject();
                    objDoDeserialize2 = new LinkedTreeMap(true);
                }
                boolean isContainer = objDoDeserialize2 != null;
                if (objDoDeserialize2 == null) {
                    objDoDeserialize2 = readScalar(jsonReaderVar, iPeek2);
                }
                // The child is linked into its parent as soon as it is created, so popping back
                // later needs no re-attachment.
                if (objDoDeserialize instanceof List) {
                    ((List) objDoDeserialize).add(objDoDeserialize2);
                } else {
                    ((Map) objDoDeserialize).put(strNextName, objDoDeserialize2);
                }
                // Descend into the new container and save the current one. For [1,{"a":[]}], the
                // deque holds the outer list while the map is filled, then both while the inner
                // list is read. Each end pops one level until the deque is empty and the outer
                // list is returned.
                if (isContainer) {
                    arrayDeque.addLast(objDoDeserialize);
                    objDoDeserialize = objDoDeserialize2;
                }
            }
        }
    }

    @Override // unnamed.TypeAdapter
    public final void write(JsonWriter jsonWriterVar, Object obj) {
        if (obj == null) {
            jsonWriterVar.nullValue();
            return;
        }
        TypeAdapter typeAdapter = this.gson.getAdapter(new TypeToken(obj.getClass()));
        // Resolving back to this same adapter would recurse forever, so such objects are written
        // as an empty JSON object.
        if (typeAdapter instanceof JsonValueAdapter) {
            jsonWriterVar.beginObject();
            jsonWriterVar.endObject();
        } else {
            typeAdapter.write(jsonWriterVar, obj);
        }
    }
}
