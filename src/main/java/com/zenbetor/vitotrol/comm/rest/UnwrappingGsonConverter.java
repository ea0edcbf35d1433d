/*
 * Converts Retrofit bodies with one shared Gson. fromBody picks a charset and opens a reader, then
 * sends DataError to parseDirect and every other type to parseWrapped, which parses the whole body
 * as a tree and maps only its "data" member. Read and parse failures all leave as
 * ConversionException, and the reader is closed on every path. toBody writes requests with the
 * same Gson, so requests use the same date pattern as responses.
 */
package com.zenbetor.vitotrol.comm.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.zenbetor.vitotrol.comm.rest.error.DataError;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.MimeUtil;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit converter. Every response type except DataError is read from the top-level "data"
 * member. Dates use a pattern with no time zone part.
 */
public class UnwrappingGsonConverter implements Converter {

    public static final String TAG = UnwrappingGsonConverter.class.getSimpleName();

    /**
     * Shared by reading and writing. With a pattern that has no zone, dates are parsed and
     * formatted in the runtime's default time zone.
     */
    private final Gson gson;
    /**
     * Set only in the constructor. It is the fallback for responses without a charset and the
     * encoding of every request body.
     */
    private String charset;

    public UnwrappingGsonConverter() {
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        charset = "UTF-8";
    }

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        InputStreamReader reader = null;
        // Local copy so a charset named in the response header applies to this body only. Without
        // one, the constructor's UTF-8 is used.
        String charset = this.charset;
        if (body.mimeType() != null) {
            charset = MimeUtil.parseCharset(body.mimeType(), charset);
        }
        try {
            // An unknown charset name from the header makes this constructor throw
            // UnsupportedEncodingException, an IOException, which ends as a ConversionException.
            reader = new InputStreamReader(body.in(), charset);
            // Error bodies are parsed as they are, all others are unwrapped from "data"
            if (type.equals(DataError.class)) {
                // Only the exact class DataError matches; a subclass or a parameterized type goes
                // through parseWrapped.
                return parseDirect(reader, type);
            } else {
                return parseWrapped(reader, type);
            }
        } catch (IOException e) {
            throw new ConversionException(e);
        } catch (JsonParseException e) {
            throw new ConversionException(e);
        } catch (IllegalStateException e) {
            throw new ConversionException(e);
        } finally {
            // Null here means the reader was never opened, for example when the charset was
            // rejected.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {}
            }
        }
    }

    public Object parseDirect(InputStreamReader reader, Type type) {
        return gson.fromJson(reader, type);
    }

    public Object parseWrapped(InputStreamReader reader, Type type) {
        final JsonReader jsonReader = new JsonReader(reader);
        // A root that is not a JSON object throws IllegalStateException, which fromBody turns into
        // a ConversionException. A body without "data" gives a null element and so a null result.
        final JsonElement element = new JsonParser().parse(jsonReader).getAsJsonObject().get("data");
        // For a body such as {"data":{"autoUpdate":true}} read as GatewayData, only the inner
        // object is mapped, so getAutoUpdate returns true.
        return gson.fromJson(element, type);
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            return new JsonTypedOutput(gson.toJson(object).getBytes(charset), charset);
        } catch (UnsupportedEncodingException e) {
            // The charset is only ever set to "UTF-8", which every Java runtime supports, so this
            // is not expected to be reached.
            throw new AssertionError(e);
        }
    }
}
