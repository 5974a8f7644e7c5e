package menu;

/** Prices an item line from the item's own price and the prices of the options chosen with it. */
public final class PriceCalculator {
    private PriceCalculator() {
    }

    /** The price of one item with its options: price × quantity, plus the options' total. */
    public static double calculate(String price, int quantity, double optionsTotal) {
        return Double.parseDouble(price) * quantity + optionsTotal;
    }
}
