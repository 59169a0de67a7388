/*
 * Serializable type with no fields, so it carries no data through parsing.
 */
package app.model;

import java.io.Serializable;

public class PlaceholderModel implements Serializable {
}
