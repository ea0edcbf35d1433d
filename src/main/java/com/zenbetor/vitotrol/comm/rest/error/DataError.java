/*
 * Turns a failed REST call into one error value that pairs an error type and extra data with the
 * underlying exception, and maps that type to a localized message for a screen scope. from() reads
 * the server's error body when there is one. It falls back to a connection error when there is no
 * body, and to an unsupported error when parsing fails or the failure did not come from Retrofit.
 */
package com.zenbetor.vitotrol.comm.rest.error;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.zenbetor.vitotrol.utils.Reflective;

import java.net.ConnectException;

import retrofit.RetrofitError;

/**
 * Error response body. UnwrappingGsonConverter parses it directly from "error" and "errorData"
 * without unwrapping "data".
 */
public class DataError implements Reflective {

    @SerializedName("error")
    private ErrorType errorType;

    @SerializedName("errorData")
    private ErrorExtras errorExtras;

    private Throwable cause;

    private DataError(final ErrorType errorType, final ErrorExtras errorExtras, final Throwable cause) {
        this.cause = cause;
        this.errorType = errorType;
        this.errorExtras = errorExtras;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }

    public String getDisplayMessage(Context context) {
        return getDisplayMessage(context, ErrorScope.DEFAULT);
    }

    public String getDisplayMessage(Context context, ErrorScope scope) {
        final int messageResource = getDisplayMessageResourceId(scope);
        return context.getString(messageResource);
    }

    /**
     * A missing error type, such as a body with no "error" field or an unrecognised value,
     * resolves through UNSUPPORTED_ERROR, so this always yields a resource id.
     */
    public int getDisplayMessageResourceId(ErrorScope scope) {
        return (errorType != null ? errorType : ErrorType.UNSUPPORTED_ERROR).getResourceId(scope);
    }

    public int getDisplayMessageResourceId() {
        return getDisplayMessageResourceId(ErrorScope.DEFAULT);
    }

    public static DataError unsuportedError() {
        return new DataError(ErrorType.UNSUPPORTED_ERROR, new ErrorExtras(), new UnsupportedOperationException());
    }

    public static DataError connectionError() {
        return new DataError(ErrorType.CONNECTION_ERROR, new ErrorExtras(), new ConnectException());
    }

    /**
     * Any throwable that is not a RetrofitError becomes an unsupported error whose cause is a new
     * exception, not e.
     */
    public static DataError from(Throwable e) {
        return (e instanceof RetrofitError) ? from((RetrofitError)e) : unsuportedError();
    }

    public static DataError from(RetrofitError e) {
        DataError dataError;
        // A body that cannot be parsed as DataError ends here as an unsupported error, without the
        // Retrofit error attached as its cause.
        try {
            dataError = (DataError)e.getBodyAs(DataError.class);
        } catch (Exception xxx) {
            return unsuportedError();
        }

        // No error body means the server could not be reached
        if (dataError == null) {
            dataError = connectionError();
        } else {
            dataError.setCause(e);
        }
        return dataError;
    }
}
