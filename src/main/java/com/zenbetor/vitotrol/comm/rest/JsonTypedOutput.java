/*
 * Wraps already encoded bytes as a Retrofit JSON request body, reporting their exact length and
 * writing them in one call.
 */
package com.zenbetor.vitotrol.comm.rest;

import java.io.IOException;
import java.io.OutputStream;

import retrofit.mime.TypedOutput;

class JsonTypedOutput implements TypedOutput {

    private final byte[] body;
    private final String mimeType;

    /**
     * The array is kept without copying; charset only labels the content type and is not checked
     * against the bytes.
     */
    JsonTypedOutput(byte[] body, String charset) {
        this.body = body;
        this.mimeType = "application/json; charset=" + charset;
    }

    @Override public String fileName() {
        return null;
    }

    @Override public String mimeType() {
        return mimeType;
    }

    @Override public long length() {
        return body.length;
    }

    @Override public void writeTo(OutputStream out) throws IOException {
        out.write(body);
    }
}
