package model;

import java.io.Serializable;

/**
 * List marker for the remove-ads row. Serializable, since WordCardAdapter puts its list in a
 * Bundle.
 */
public class RemoveAdsItem implements Serializable {
}
