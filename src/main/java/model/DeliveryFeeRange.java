package model;

/** One delivery-fee range: the fee charged for an order total from minimumAmount to maximumAmount (inclusive). */
public class DeliveryFeeRange {
    /**
     * Amounts are text; parse them before comparing, since the string "10" sorts before "9".
     */
    public String minimumAmount;
    public String maximumAmount;
    public String fee;
}
