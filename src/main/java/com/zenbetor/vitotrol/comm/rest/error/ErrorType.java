/*
 * Lists the error kinds the server reports by name, each with a numeric code and one or more
 * string resource ids. Every constant has a DEFAULT message, and some add messages for a
 * particular ErrorScope. A lookup for a scope without its own entry falls back to the DEFAULT
 * message, so callers can pass any scope with any type.
 */
package com.zenbetor.vitotrol.comm.rest.error;

import com.google.gson.annotations.SerializedName;
import com.zenbetor.vitotrol.plus.app.R;
import com.zenbetor.vitotrol.utils.Reflective;

import java.util.HashMap;
import java.util.Map;

public enum ErrorType implements Reflective {

    /**
     * Codes 400, 401, 404, 405, 415 and 500 match HTTP statuses; -1 and 0 mark kinds that are not
     * HTTP statuses, such as a connection failure.
     */
    @SerializedName("CONNECTION_ERROR")
    CONNECTION_ERROR(-1, R.string.CONNECTION_ERROR),

    /**
     * The wire name here is "UNSUPORTED_ERROR", which differs from the constant name, so a server
     * string matches this constant only through the annotation.
     */
    @SerializedName("UNSUPORTED_ERROR")
    UNSUPPORTED_ERROR(0, R.string.UNSUPPORTED_ERROR),
    @SerializedName("VALIDATION_ERROR")
    VALIDATION_ERROR(400, R.string.VALIDATION_ERROR,
            new ScopedResource(ErrorScope.RESET_PASSWORD, R.string.RESET_VALIDATION_ERROR),
            new ScopedResource(ErrorScope.REGISTRATION, R.string.Register_alert_error_message)),
    @SerializedName("DUPLICATED_ENTRY")
    DUPLICATED_ENTRY(400, R.string.DUPLICATED_ENTRY),
    @SerializedName("INVALID_DEVICE")
    INVALID_DEVICE(400, R.string.INVALID_DEVICE,
            new ScopedResource(ErrorScope.REGISTRATION, R.string.Register_alert_error_message)),
    @SerializedName("UNKNOWN_RESOURCE")
    UNKNOWN_RESOURCE(400, R.string.UNKNOWN_RESOURCE,
            new ScopedResource(ErrorScope.RESET_PASSWORD, R.string.RESET_UNKNOWN_RESOURCE)),
    @SerializedName("TOKEN_ALREADY_SENT")
    TOKEN_ALREADY_SENT(400, R.string.TOKEN_ALREADY_SENT,
            new ScopedResource(ErrorScope.RESET_PASSWORD, R.string.RESET_TOKEN_ALREADY_SENT)),
    @SerializedName("RESET_TOKEN_EXPIRED")
    RESET_TOKEN_EXPIRED(400, R.string.RESET_TOKEN_EXPIRED),
    @SerializedName("RESET_TOKEN_INCORRECT")
    RESET_TOKEN_INCORRECT(400, R.string.RESET_TOKEN_INCORRECT),
    @SerializedName("OLD_PASSWORD_INCORRECT")
    OLD_PASSWORD_INCORRECT(400, R.string.OLD_PASSWORD_INCORRECT),

    @SerializedName("DEVICE_NOT_ACCESSIBLE")
    DEVICE_NOT_ACCESSIBLE(400, R.string.Login_alert_error_serial_invalid),

    /**
     * These two reuse the generic unsupported message and share code -1 with CONNECTION_ERROR.
     */
    @SerializedName("INVALID_USER_ROLE")
    INVALID_USER_ROLE(-1, R.string.UNSUPPORTED_ERROR),
    @SerializedName("NOT_ALLOWED")
    NOT_ALLOWED(-1, R.string.UNSUPPORTED_ERROR),
    @SerializedName("UNAUTHORIZED")
    UNAUTHORIZED(401, R.string.UNAUTHORIZED),
    @SerializedName("NOT_FOUND")
    NOT_FOUND(404, R.string.NOT_FOUND),
    @SerializedName("UNSUPPORTED_METHOD")
    UNSUPPORTED_METHOD(405, R.string.UNSUPPORTED_METHOD),
    @SerializedName("UNSUPPORTED_MEDIA_TYPE")
    UNSUPPORTED_MEDIA_TYPE(415, R.string.UNSUPPORTED_MEDIA_TYPE),
    @SerializedName("INTERNAL_SERVER_ERROR")
    INTERNAL_SERVER_ERROR(500, R.string.INTERNAL_SERVER_ERROR);

    private int code;
    private Map<ErrorScope, Integer> resources;

    private ErrorType(int code, int resourceId) {

        this.code = code;
        this.resources =  initResources(resourceId, new ScopedResource[]{});
    }

    /**
     * initResources puts scoped entries after the default, so a ScopedResource that repeats an
     * earlier scope, or uses DEFAULT, replaces that entry.
     */
    private ErrorType(int code, int resourceId, ScopedResource ... scopedResources) {
        this.code = code;
        this.resources = initResources(resourceId, scopedResources);
    }

    private Map<ErrorScope, Integer> initResources(int resourceId, ScopedResource[] scopedResources) {
        final Map<ErrorScope, Integer> resourceMap = new HashMap<ErrorScope, Integer>();
        resourceMap.put(ErrorScope.DEFAULT, resourceId);
        for (ScopedResource scopedResource : scopedResources) {
            resourceMap.put(scopedResource.scope, scopedResource.resourceId);
        }
        return resourceMap;
    }

    public int getCode() {
        return code;
    }

    /**
     * Example: VALIDATION_ERROR with RESET_PASSWORD gives RESET_VALIDATION_ERROR, while
     * DUPLICATED_ENTRY with RESET_PASSWORD finds no entry and gives its default; a null scope also
     * falls back to DEFAULT.
     */
    public int getResourceId(ErrorScope scope) {
        Integer resourceId = resources.get(scope);
        return resourceId == null ? resources.get(ErrorScope.DEFAULT) : resourceId.intValue();
    }

    public int getResourceId() {
        return resources.get(ErrorScope.DEFAULT);
    }
}
