package app.network;

/** A failed request: a code (HTTP status, or negative for a network failure) and a message to show. */
public class HttpError {
    private final int code;
    private final String message;
    private final boolean retryable;
    private final Throwable throwable;

    public HttpError(int code, String message, boolean retryable, Throwable throwable) {
        this.code = code;
        this.message = message;
        this.retryable = retryable;
        this.throwable = throwable;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
