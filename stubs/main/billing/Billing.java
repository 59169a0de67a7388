package billing;

/**
 * Stand-in for the app store's billing service, which can't be had here. It answers unpaid and
 * has no product details; only a test's own call sets either.
 */
public final class Billing {

    private static boolean paid = false;
    private static String[] productDetails = null;

    private Billing() {
    }

    /**
     * Asks to buy ad removal; true when the purchase went through.
     */
    public static boolean purchaseRemoveAds() {
        return paid;
    }

    /**
     * True once ad removal has been bought.
     */
    public static boolean isAdsRemoved() {
        return paid;
    }

    /**
     * The ad removal product's final price, original price and discount, or null when unknown.
     */
    public static String[] getProductDetails() {
        return productDetails;
    }

    /**
     * For a test's own call only.
     */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /**
     * For a test's own call only; null clears them.
     */
    public static void setProductDetails(String[] details) {
        productDetails = details;
    }
}
