package app.callback;

/**
 * Result of a route search: its length in metres and its time, or failed = true (and zeros) when
 * no route was found.
 */
public interface ResultCallback {

    void onResult(double distance, long duration, boolean failed);
}
