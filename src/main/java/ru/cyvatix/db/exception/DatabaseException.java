package ru.cyvatix.db.exception;

/**
 * A failure of the local ORMLite database, wrapping the SQLException (or other cause) behind it.
 */
public class DatabaseException extends RuntimeException {

    /**
     * Unchecked, so the throws clauses elsewhere only document it.
     */
    public DatabaseException(Throwable cause) {
        super(cause);
    }

    public DatabaseException(String message) {
        super(message);
    }
}
