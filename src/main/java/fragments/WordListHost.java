package fragments;

/**
 * A fragment that owns a list; the retry row calls reload(true) on it.
 */
public interface WordListHost {
    /**
     * True shows the loading row and loads the list again; false rebuilds the rows from what is
     * already loaded.
     */
    void reload(boolean fetch);
}
