package model;

import java.io.Serializable;

/**
 * List marker for the retry row, shown when a list could not be loaded.
 */
public class RetryItem implements Serializable {
}
