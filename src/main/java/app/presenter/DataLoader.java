package app.presenter;

/**
 * Type of WorkClassAdapter's loader field; nothing sets or reads it.
 */
public interface DataLoader {
}
