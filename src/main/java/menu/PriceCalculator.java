package menu;

/** Prices an item line from the item's own price and the prices of the options chosen with it. */
public final class PriceCalculator {
    private PriceCalculator() {
    }

    /**
     * The price of one item with its options: price × quantity, plus the options' total. The
     * price is the item screen's shown price text, currency sign included ("$6.50").
     */
    public static double calculate(String price, int quantity, double optionsTotal) {
        // Keeps only digits and dots: "$6.50" × 2 + 1.25 = 14.25. Text with no digits throws
        // NumberFormatException.
        return Double.parseDouble(price.replaceAll("[^0-9.]", "")) * quantity + optionsTotal;
    }
}
