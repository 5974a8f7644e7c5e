/*
 * Computes the checkout figures for the current cart (item subtotal, tax, delivery or shipping
 * charges, convenience fee, extra amount and coupon effect), writes each into a TextView or row,
 * and then starts an order task picked by payment mode. calculateTotals branches on orderType as
 * Delivery, Shipping or any other value. Each branch sums the item prices, adds tax per item
 * through cartManager lookups and builds grandTotal. When a coupon is applied, it recomputes tax
 * and the payable total from figures it reads back out of labels it has just set. Most inputs and
 * outputs are static fields, so they must be set on the class before the call and remain there for
 * other code afterwards. Once the totals are shown, it sets up the loyalty footer and fills the
 * customer fields.
 */
package app.home;

import app.menu.CartItem;
import app.menu.AppSettings;
import app.menu.FormattedSumCalculator;
import app.menu.MathUtils;
import app.menu.MenuDataStore;
import app.menu.NumberHelper;
import app.menu.OrderItemsAdapter;
import app.menu.SubstringParser;
import app.menu.SumUtils;
import app.menu.TextNumberParser;
import app.menu.ViewText;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import caltaDex.BusinessApp.UI.SoulWaffle.AppController;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import offers.db.BogoOfferDbHelper;

/**
 * Checkout fragment whose static fields are shared by every instance. calculateTotals reads the
 * order type, item lists, fee and coupon settings and the bound views from these fields, and
 * dereferences many of them directly, so they must be populated before it runs.
 */
public class CheckoutFragment extends androidx.fragment.app.o_2 {

    /**
     * Receives an OrderItemsAdapter built over the item lists, in the Shipping branch of
     * calculateTotals.
     */
    public static ListView itemList;
    /**
     * Rows toggled by calculateTotals. discountRow follows whether extraDiscount holds a usable
     * amount. convenienceFeeRow is shown and addressRow hidden whenever a convenience fee applies.
     * deliveryFeeRow is hidden for Shipping and any other non-Delivery type; the Delivery branch
     * leaves it as it is.
     */
    public static TableRow discountRow, convenienceFeeRow, addressRow, deliveryFeeRow;
    public p5.d_2 locationSettingsRequest;
    /**
     * In the Delivery branch with a delivery fee set, hidden when the shipping amount is exactly
     * "0" and shown otherwise; always hidden by the Shipping branch.
     */
    public TableRow deliveryRow;
    /**
     * Made visible for Shipping orders, whose fee text goes into pickupLabelView.
     */
    public TableRow pickupRow;
    /**
     * Shows the coupon amount with a "-" prefix in "User Discount" mode and a "+" prefix in any
     * other mode.
     */
    public TextView deliveryTrackingView;
    /**
     * Shows the shipping amount from AppSettings in the Delivery branch, whether or not its row is
     * visible.
     */
    public TextView deliveryChargeText;
    public TextView pickupLabelView;
    public String addressId;
    /**
     * paymentMode picks the order task and the loyalty path. convenienceFeePercentage is set to
     * the computed convenience figure in the Delivery and Shipping branches, and to "0" wherever
     * no fee applies.
     */
    public static String taxId, paymentMode, convenienceFeePercentage;
    /**
     * discountAmount is the running item subtotal (prices minus cartItems amounts). grandTotal is
     * the order total before any coupon. For taxable items, discountTotal sums the price less any
     * matched cart-record amount. discountValue is added on top of every computed convenience
     * figure.
     */
    public static double discountAmount, grandTotal, discountTotal, discountValue;
    public TableRow convenienceRow;
    public TextView convenienceFeeText;
    /**
     * discountView receives the final payable total; discountView2 shows extraDiscount when it is
     * usable.
     */
    public static TextView convenienceFeeView, discountView, discountView2;
    /**
     * Shows the item subtotal. The coupon and loyalty steps read it back from index 1, so the
     * currency symbol written in front of it must be a single character.
     */
    public static TextView couponView;
    /**
     * grandTotalLabel shows the tax total and is read back as taxText, or as preCouponAmount, in
     * the coupon steps.
     */
    public static TextView grandTotalLabel, discountTotalView, pointsTotalView;
    /**
     * In the Delivery branch, holds the delivery fee from AppSettings. It is replaced by "0.00"
     * when null or empty and is parsed as a number in every later Delivery total.
     */
    public static String pointsValue;
    /**
     * orderReference, when non-null, is copied into userId for a customer order. Together with
     * employeeId it decides whose details fill the customer fields. altLabel is copied into
     * userEmail and passed to fetchExistingOrdersByEmail; deliveryFallbackLabel becomes
     * phoneNumber for customers and employees.
     */
    public static String orderReference, deliveryFallbackLabel, altLabel, addressLine1, addressLine2, appId, companyId;
    public Button applyPointsButton;
    public LinearLayout loyaltyPointsLayout;
    /**
     * Loyalty footer. It is hidden for "Guestlogin", and for other payment modes when both loyalty
     * preference entries are empty.
     */
    public static LinearLayout footerLayout;
    public static String labelTwo;
    /**
     * Used for the customer fields only when both orderReference and employeeId are null.
     */
    public static String guestName, guestEmail, guestPhone;
    /**
     * Only "% Convenience" (case-insensitive) makes convenienceFee a percentage of a base amount;
     * any other value treats it as a flat amount.
     */
    public static String convenienceFeeType;
    /**
     * employeeId, employeeName and employeeEmail fill the customer fields when orderReference is
     * null and employeeId is set.
     */
    public static String employeeId;
    public static String employeeName;
    public static String employeeEmail;
    public static String firstName;
    /**
     * userId, userEmail, labelTwo and phoneNumber are written by the customer-details step at the
     * end of calculateTotals.
     */
    public static String userId;
    public static String userEmail;
    /**
     * Read only in the Delivery branch. When non-empty, its commas are stripped in place and the
     * shipping amount and delivery fee are added to grandTotal. When null or empty, it is set to
     * "0.0" and neither amount is added.
     */
    public static String orderAmountText;
    /**
     * Parallel lists indexed together with the instance item lists. Each price string carries one
     * leading character, which the code drops with substring(1) or an offset of 1 before parsing.
     */
    public static ArrayList<String> itemNames = new ArrayList<>(), itemPrices = new ArrayList<>(), itemIds = new ArrayList<>();

    /**
     * itemTaxes marks an item taxable with the text "false". itemCustomTaxes holds a per-item rate
     * that replaces taxAmount when above 0; it must parse as a number at every taxable index. Both
     * lists must be at least as long as itemPrices wherever they are read.
     */
    public ArrayList<String> itemTaxes = new ArrayList<>(), itemCustomTaxes = new ArrayList<>(), itemCustomTaxLabels = new ArrayList<>();
    /**
     * In calculateTotals, these lists and itemCustomTaxLabels are only handed to the
     * OrderItemsAdapter in the Shipping branch.
     */
    public ArrayList<String> itemUnitQtys = new ArrayList<>();
    public ArrayList<String> itemDiscounts = new ArrayList<>();
    public ArrayList<String> itemCategories = new ArrayList<>();
    /**
     * Holds the tax recomputed in the Shipping coupon step, after it is rounded half-up to two
     * decimals.
     */
    public static String addressLine2Value;
    /**
     * discountInput is the coupon amount shown and subtracted or added in the Shipping and other
     * branches, and in the loyalty amount. discountValue2 is the coupon value passed to
     * calculateDiscountAmount. discountType is matched against "$ Amount" and "% Discount".
     */
    public String discountInput, discountValue2, discountType;
    /**
     * When it equals "User Discount" (case-insensitive), the coupon amount is subtracted from the
     * payable total; any other mode adds it.
     */
    public String discountMode;
    /**
     * extraDiscount is added to grandTotal unless it is empty or "0.00", and it is cleared to ""
     * when unused so later checks can compare against "". loginType "Guestlogin" hides the loyalty
     * footer. currencySymbol prefixes every amount.
     */
    public static String extraDiscount, orderType, loginType, currencySymbol;
    /**
     * convenienceFee counts as present unless it is null, "", "0" or "0.00". convenienceRate is a
     * percentage applied to a combined order amount before the fee itself is added back.
     */
    public static String convenienceRate, convenienceFee;
    /**
     * A value of 1 means a coupon is applied and triggers the recomputation passes; any other
     * value skips them.
     */
    public int couponApplied;
    /**
     * Supplies the cart records matched against each taxable item. findUntaxedByGetItemId looks a
     * record up and markTaxed flags the one used. clearTaxStatus is called before a coupon pass
     * repeats the lookups.
     */
    public BogoOfferDbHelper cartManager;
    public static String bodyFontName;
    /**
     * defaultAmount accumulates the tax total. calculateTotals adds to it without resetting it
     * first, and only the Shipping coupon step overwrites it. orderTotal receives the amount used
     * for the loyalty lookups.
     */
    public Double defaultAmount = 0.0, orderTotal = 0.0;
    /**
     * Each entry's amount is subtracted from the subtotal after the price loop, in every branch. A
     * null or empty list means nothing is subtracted.
     */
    public List<CartItem> cartItems;
    /**
     * taxAmount is the default tax rate as a percentage string; the Shipping coupon step computes
     * it as rate × net / 100. foreColor goes to the adapter, and locationId goes to the loyalty
     * lookups.
     */
    public static String foreColor, locationId, taxAmount, phoneNumber;
    /**
     * deliveryFeeText shows the delivery fee and is read back as deliveryPrice in the Delivery
     * coupon step. deliveryView shows tax plus the convenience figure.
     */
    public static TextView deliveryFeeText, deliveryView;

    /**
     * orderType and loginType must be non-null, and paymentMode must be non-null unless loginType
     * is "Guestlogin". The item lists must line up by index. The order task is started mid-branch
     * for Shipping and at the very end for every other type.
     */
    public void calculateTotals() {
        // Only these two are reset. defaultAmount keeps whatever it held, and grandTotal is
        // assigned fresh in each branch before it is added to.
        discountAmount = 0.0;
        discountTotal = 0.0;
        AppSettings.instance();

        if (orderType.equalsIgnoreCase("Delivery")) {

            // The delivery fee is stored in pointsValue and is later added into grandTotal under
            // that name.
            pointsValue = AppSettings.getDeliveryFee();
            // One pass per item: the price is added to the subtotal and, for taxable items, that
            // item's tax is added into defaultAmount.
            for (int i = 0; i < itemPrices.size(); i++) {
                // The price string is passed with an offset of 1, matching the substring(1) used
                // elsewhere, together with the running subtotal; the result becomes the new
                // subtotal.
                discountAmount = Double.parseDouble(String.format("", discountAmount = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountAmount)));
                if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                    // Looks for a cart record for this item id. When one exists, discountTotal
                    // takes the price less the record amount (12 and 2 add 10), and tax comes from
                    // calculateNetAmountAlt given both values.
                    List<CartItem> cartTaxValues = cartManager.findUntaxedByGetItemId(itemIds.get(i), "true");
                    if (cartTaxValues.size() != 0) {
                        discountTotal = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(cartTaxValues.get(0).getAmount()) + discountTotal;
                        double discountTaxAmountValue;
                        // A per-item rate above 0 overrides taxAmount; a rate of 0 or below falls
                        // back to it.
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            discountTaxAmountValue = calculateNetAmountAlt(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), cartTaxValues.get(0).getAmount());
                        } else {
                            discountTaxAmountValue = calculateNetAmountAlt(itemPrices.get(i).substring(1), taxAmount, cartTaxValues.get(0).getAmount());
                        }
                        defaultAmount += discountTaxAmountValue;
                        // Flags the record just used. The coupon pass calls clearTaxStatus before
                        // repeating these lookups.
                        cartManager.markTaxed(cartTaxValues.get(0).getId());
                    } else {
                        // When there is no record, discountTotal takes the full price and tax
                        // comes from calculatePercentage on the price and the rate.
                        discountTotal = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountTotal);
                        double taxAmountValue;
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            taxAmountValue = calculatePercentage(itemPrices.get(i).substring(1), itemCustomTaxes.get(i));
                        } else {
                            taxAmountValue = calculatePercentage(itemPrices.get(i).substring(1), taxAmount);
                        }
                        defaultAmount += taxAmountValue;
                    }
                }
            }

            // Amounts from cartItems are subtracted only after all prices are summed, so the
            // subtotal shown is net of them.
            if (cartItems != null && cartItems.size() != 0) {
                for (CartItem item : cartItems) {
                    discountAmount -= Double.parseDouble(item.getAmount());
                }
            }
            // couponView now holds the subtotal. The coupon step reads it back from this label
            // rather than using discountAmount.
            couponView.setText(currencySymbol + String.format("", discountAmount));
            String deliveryAmount = AppSettings.getDeliveryAmount();
            String shippingAmount = AppSettings.getShippingAmount();

            // A null shipping amount becomes "" and forces deliveryAmount to "0", so the
            // visibility block below is still entered.
            if (shippingAmount == null) {
                shippingAmount = "";
                deliveryAmount = "0";
            }

            // With a delivery fee set, the fee is shown, and deliveryRow is hidden only when the
            // shipping amount is exactly "0"; "0.00" still shows the row. Without a fee,
            // pointsValue becomes "0.00" so that later parsing has a number.
            if (pointsValue != null && !pointsValue.equalsIgnoreCase("")) {
                deliveryFeeText.setText("" + currencySymbol + String.format("", Double.parseDouble(pointsValue)));
                if (deliveryAmount != null) {
                    if (shippingAmount.equalsIgnoreCase("0")) {
                        deliveryRow.setVisibility(View.GONE);
                        deliveryChargeText.setText("" + currencySymbol + shippingAmount);
                    } else {
                        deliveryRow.setVisibility(View.VISIBLE);
                        deliveryChargeText.setText("" + currencySymbol + shippingAmount);
                    }
                }
            } else {
                pointsValue = "0.00";
                deliveryFeeText.setText("" + currencySymbol + String.format("", Double.parseDouble(pointsValue)));
            }

            // extraDiscount counts as usable unless it is null, "", "0", "0.0" or ".". Unusable
            // values are cleared to "" so later steps can test for "" alone.
            if (extraDiscount != null && !extraDiscount.equalsIgnoreCase("") && !extraDiscount.equalsIgnoreCase("0") && !extraDiscount.equalsIgnoreCase("0.0") && !extraDiscount.equalsIgnoreCase(".")) {
                discountRow.setVisibility(View.VISIBLE);
                discountView2.setText("" + currencySymbol + extraDiscount);
            } else {
                extraDiscount = "";
                discountRow.setVisibility(View.GONE);
            }

            // grandTotalLabel shows the tax total accumulated in defaultAmount.
            if (defaultAmount != null) {
                grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));
            } else {
                taxAmount = "0.00";
            }

            // This is an exact text match: only "0.00" leaves tax out of grandTotal, so a rate of
            // "0" or "0.0" still takes the sum that includes defaultAmount.
            if (taxAmount.equals("0.00")) {
                grandTotal = discountAmount;
            } else {
                grandTotal = defaultAmount + discountAmount;
            }

            // Runs unless convenienceFee is null, "", "0.00" or "0".
            if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {

                convenienceRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
                convenienceFeeRow.setVisibility(View.VISIBLE);

                double dblConvenienceFee, convFee;
                // A percentage fee is computed by MathUtils.parseAndScale from the fee, the
                // subtotal and 100; a flat fee is parsed as given.
                if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                    dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, discountAmount, 100);
                    convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                } else {
                    convFee = Double.parseDouble(convenienceFee);
                    convFee = Double.parseDouble(String.format("", convFee));
                }

                // Builds the combined amount for the rate through SumUtils.sumValues from
                // extraDiscount ("0" when empty), shipping amount, delivery fee, tax, subtotal and
                // the fee.
                double totalAmount = SumUtils.sumValues(extraDiscount.equalsIgnoreCase("") ? "0" : extraDiscount, Double.parseDouble(shippingAmount) + (Double.parseDouble(pointsValue) + (defaultAmount + discountAmount)), convFee);
                // The convenience rate is applied to that amount and the fee is added back through
                // formatAndAdd; discountValue is added next. The Shipping branch writes the rate
                // step inline as rate × amount / 100.
                double percentAmount = FormattedSumCalculator.formatAndAdd("", new Object[]{MathUtils.parseAndScale(convenienceRate, totalAmount, 100)}, convFee);
                totalAmount = Double.parseDouble(String.format("", percentAmount)) + discountValue;
                totalAmount = Double.parseDouble(String.format("", totalAmount));
                convenienceFeePercentage = String.format("", totalAmount);
                convenienceFeeText.setText("" + currencySymbol + convenienceFeePercentage);
                // deliveryView pairs tax with the convenience figure. grandTotal gains only the
                // convenience figure, because it already includes defaultAmount unless taxAmount
                // was "0.00".
                deliveryView.setText("" + currencySymbol + String.format("", defaultAmount + totalAmount));

                grandTotal += totalAmount;
            } else {
                convenienceRow.setVisibility(View.GONE);
                convenienceFeePercentage = "0";
            }

            // Only when orderAmountText is non-empty are the shipping amount and delivery fee
            // added directly to grandTotal.
            if (orderAmountText != null && !orderAmountText.equalsIgnoreCase("")) {

                if (orderAmountText.contains(",")) {
                    orderAmountText = orderAmountText.replaceAll(",", "");
                }

                // discountView shows this total, which is replaced later if a coupon is applied or
                // extraDiscount is added.
                grandTotal = Double.parseDouble(shippingAmount) + (Double.parseDouble(pointsValue) + grandTotal);
                deliveryFeeText.setText("" + currencySymbol + String.format("", Double.parseDouble(pointsValue)));
                discountView.setText("" + currencySymbol + String.format("", grandTotal));
            } else {
                orderAmountText = "0.0";
            }

            // This second check clears "0.00", which passed the earlier visibility test. Any other
            // value is added to grandTotal.
            if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {
                extraDiscount = "";
                discountRow.setVisibility(View.GONE);
            } else {
                discountRow.setVisibility(View.VISIBLE);
                grandTotal += Double.parseDouble(extraDiscount);
                grandTotal = Double.parseDouble(String.format("", grandTotal));
            }

            // Coupon pass. It reads the subtotal back from couponView, recomputes tax per item
            // with each item's coupon share, and rebuilds the payable total in discountView.
            if (couponApplied == 1) {
                String preCouponAmount = ViewText.substringFrom(couponView, 1);
                // discountAmountStr is the coupon discount from AppSettings, used for the label
                // and the final subtraction or addition; discountValue2 feeds the per-item split.
                String discountAmountStr = AppSettings.getCouponDiscount();
                Double discountAmountDbl = Double.parseDouble(discountValue2);
                String discountValue2Str = String.format("", discountAmountDbl);
                String discountAmountValue;
                // All four matching cases set discountAmount to the subtotal, and the sign shown
                // is "-" for "User Discount" and "+" otherwise. An unmatched type leaves
                // discountAmount and the label unchanged.
                if (discountType.equalsIgnoreCase("$ Amount") && discountMode.equalsIgnoreCase("User Discount")) {
                    // The coupon amount never exceeds the subtotal
                    if (Double.parseDouble(preCouponAmount) < Double.parseDouble(discountValue2Str)) {
                        discountValue2Str = String.valueOf(Double.parseDouble(preCouponAmount));
                    }

                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountAmountStr)));

                } else if (discountType.equalsIgnoreCase("% Discount") && discountMode.equalsIgnoreCase("User Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountAmountStr)));

                } else if (discountType.equalsIgnoreCase("$ Amount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountAmountStr)));

                } else if (discountType.equalsIgnoreCase("% Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountAmountStr)));
                }
                discountAmountValue = String.format("", discountAmount);

                // Tax is rebuilt from zero here and does not add onto defaultAmount.
                Double taxTotals = 0.0;
                // Clears the flags set by markTaxed in the first pass before the items are walked
                // again.
                cartManager.clearTaxStatus();

                for (int i = 0; i < itemPrices.size(); i++) {
                    if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                        List<CartItem> cartTaxValues = cartManager.findUntaxedByGetItemId(itemIds.get(i), "true");
                        double taxAmountValue;
                        if (cartTaxValues.size() != 0) {
                            Double itemNetAmount = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(cartTaxValues.get(0).getAmount());
                            // The item's share of the coupon comes from calculateDiscountAmount,
                            // given the type, mode, capped coupon value, the item's net amount,
                            // the raw coupon value and the subtotal.
                            String discountAmountItem = calculateDiscountAmount(discountType, discountMode, discountValue2Str, itemNetAmount, discountAmountDbl, Double.parseDouble(preCouponAmount));
                            String customTag = taxAmount;
                            if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                customTag = itemCustomTaxes.get(i);
                            }
                            // Tax is computed from the net amount, the chosen rate and the item's
                            // coupon share. The per-item rate is used when it is above 0.
                            taxAmountValue = calculatePercentOfDifference(itemNetAmount, customTag, discountAmountItem);
                            taxTotals += taxAmountValue;
                            cartManager.markTaxed(cartTaxValues.get(0).getId());
                        } else {
                            Double itemPrice = Double.parseDouble(itemPrices.get(i).substring(1));
                            discountTotal = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountTotal);
                            String discountAmountItem = calculateDiscountAmount(discountType, discountMode, discountValue2Str, itemPrice, discountAmountDbl, Double.parseDouble(preCouponAmount));
                            String customTag = taxAmount;
                            if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                customTag = itemCustomTaxes.get(i);
                            }
                            // When there is no cart record, calculateNetAmount gets the full price
                            // string with the rate and the coupon share.
                            taxAmountValue = calculateNetAmount(itemPrices.get(i).substring(1), customTag, discountAmountItem);
                            taxTotals += taxAmountValue;
                        }
                    }
                }

                // grandTotalLabel now shows the coupon-adjusted tax.
                if (taxTotals != null) {
                    grandTotalLabel.setText("" + currencySymbol + String.format("", taxTotals));
                } else {
                    taxAmount = "0.00";
                    grandTotalLabel.setText("" + currencySymbol + "0.00");
                }
                // Tax and delivery fee are read back from their labels from index 1, and are
                // reused as taxText and deliveryPrice in the four cases below.
                String taxText = ViewText.substringFrom(grandTotalLabel, 1);
                String deliveryPrice = ViewText.substringFrom(deliveryFeeText, 1);

                // The four cases cover with or without a convenience fee, and with or without
                // extraDiscount; each ends by writing discountView.
                if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {

                    convenienceRow.setVisibility(View.GONE);
                    addressRow.setVisibility(View.GONE);
                    convenienceFeeRow.setVisibility(View.VISIBLE);

                    if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {

                        extraDiscount = "";
                        discountRow.setVisibility(View.GONE);

                        double dblConvenienceFee;
                        double convFee;
                        if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                            // With a coupon, a percentage fee is based on the subtotal less the
                            // coupon discount, whatever the mode.
                            dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, (Double.parseDouble(preCouponAmount) - Double.parseDouble(discountAmountStr)), 100);
                            convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                        } else {
                            convFee = Double.parseDouble(convenienceFee);
                            convFee = Double.parseDouble(String.format("", convFee));
                        }

                        // The combined amount is shipping amount, delivery fee, coupon-adjusted
                        // tax and the discounted subtotal, plus the fee. extraDiscount is empty in
                        // this case.
                        double totalAmount = SumUtils.sumValues(shippingAmount, Double.parseDouble(pointsValue) + (taxTotals + (Double.parseDouble(preCouponAmount) - Double.parseDouble(discountAmountStr))), convFee);
                        double percentAmount = FormattedSumCalculator.formatAndAdd("", new Object[]{MathUtils.parseAndScale(convenienceRate, totalAmount, 100)}, convFee);
                        totalAmount = Double.parseDouble(String.format("", percentAmount)) + discountValue;
                        totalAmount = Double.parseDouble(String.format("", totalAmount));
                        convenienceFeePercentage = String.format("", totalAmount);
                        convenienceFeeText.setText("" + currencySymbol + convenienceFeePercentage);
                        deliveryView.setText("" + currencySymbol + String.format("", taxTotals + totalAmount));

                        // "User Discount" subtracts the coupon discount from delivery fee + tax +
                        // subtotal + shipping amount + convenience figure; other modes add it.
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = SumUtils.sumValues(shippingAmount, discountText, totalAmount) - Double.parseDouble(discountAmountStr);
                            discountAmountValue = String.format("", discountText);
                        } else {
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = SumUtils.sumValues(shippingAmount, discountText, totalAmount);
                            discountText = Double.parseDouble(discountAmountStr) + discountText;
                            discountAmountValue = String.format("", discountText);
                        }
                        discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                    } else {
                        // When extraDiscount is present, it joins both the combined amount for the
                        // rate and the payable total.
                        discountRow.setVisibility(View.VISIBLE);

                        double dblConvenienceFee;
                        double convFee;
                        if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                            dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, (Double.parseDouble(preCouponAmount) - Double.parseDouble(discountAmountStr)), 100);
                            convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                        } else {
                            convFee = Double.parseDouble(convenienceFee);
                            convFee = Double.parseDouble(String.format("", convFee));
                        }

                        // The base here is shipping amount, delivery fee, tax and the subtotal
                        // less the coupon discount; extraDiscount and the fee are added through
                        // sumValues on the next line.
                        double totalAmount = Double.parseDouble(shippingAmount) + (Double.parseDouble(pointsValue) + NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount) - Double.parseDouble(discountAmountStr)));
                        double percentAmount = SumUtils.sumValues(extraDiscount, totalAmount, convFee);
                        percentAmount = FormattedSumCalculator.formatAndAdd("", new Object[]{MathUtils.parseAndScale(convenienceRate, percentAmount, 100)}, convFee);
                        totalAmount = Double.parseDouble(String.format("", percentAmount)) + discountValue;
                        totalAmount = Double.parseDouble(String.format("", totalAmount));
                        convenienceFeePercentage = String.format("", totalAmount);
                        convenienceFeeText.setText("" + currencySymbol + convenienceFeePercentage);
                        deliveryView.setText("" + currencySymbol + String.format("", taxTotals + totalAmount));

                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            // discountAmountValue, formatted from the subtotal after the type
                            // match, stands in for preCouponAmount in these two totals.
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue)));
                            discountText = Double.parseDouble(shippingAmount) + discountText;
                            double discountFee = SumUtils.sumValues(extraDiscount, discountText, totalAmount) - Double.parseDouble(discountAmountStr);
                            discountAmountValue = String.format("", discountFee);
                        } else {
                            double discountFee = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue)));
                            discountFee = Double.parseDouble(shippingAmount) + discountFee;
                            discountFee = SumUtils.sumValues(extraDiscount, discountFee, totalAmount);
                            discountFee = Double.parseDouble(discountAmountStr) + discountFee;
                            discountAmountValue = String.format("", discountFee);
                        }
                        discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                    }
                } else {
                    // With no fee, convenienceFeePercentage becomes "0" and the total is built
                    // from delivery fee, tax, subtotal and shipping amount, plus extraDiscount
                    // when present.
                    convenienceRow.setVisibility(View.GONE);
                    convenienceFeePercentage = "0";

                    if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {
                        extraDiscount = "";
                        discountRow.setVisibility(View.GONE);

                        // "User Discount" subtracts the coupon discount from that total; other
                        // modes add it.
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = Double.parseDouble(shippingAmount) + discountText - Double.parseDouble(discountAmountStr);
                            discountAmountValue = String.format("", discountText);
                        } else {
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = Double.parseDouble(shippingAmount) + discountText;
                            discountText = Double.parseDouble(discountAmountStr) + discountText;
                            discountAmountValue = String.format("", discountText);
                        }
                        discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                    } else {

                        discountRow.setVisibility(View.VISIBLE);
                        // Same as the case above with extraDiscount added before the coupon
                        // discount is subtracted or added.
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = Double.parseDouble(shippingAmount) + discountText;
                            discountText = Double.parseDouble(extraDiscount) + discountText - Double.parseDouble(discountAmountStr);
                            discountAmountValue = String.format("", discountText);
                        } else {

                            double discountText = NumberHelper.sumAsDouble(deliveryPrice, NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount)));
                            discountText = Double.parseDouble(shippingAmount) + discountText;
                            discountText = Double.parseDouble(extraDiscount) + discountText;
                            discountText = Double.parseDouble(discountAmountStr) + discountText;
                            discountAmountValue = String.format("", discountText);
                        }
                        discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                    }
                }

            } else {
                // Without a coupon, grandTotal, with the parts added above, is the payable total.
                discountView.setText("" + currencySymbol + String.format("", grandTotal));
            }

        } else if (orderType.equalsIgnoreCase("Shipping")) {
            // Shipping calls AppController.dismissProgressHud first and swaps the delivery rows
            // for pickupRow and its fee text.
            AppController.dismissProgressHud();
            deliveryFeeRow.setVisibility(View.GONE);
            pickupRow.setVisibility(View.VISIBLE);
            deliveryRow.setVisibility(View.GONE);
            discountRow.setVisibility(View.GONE);

            // The shipping fee text comes from the SHIPPINGVALUES preferences with one leading
            // character. It is shown as stored and parsed from index 1 below, so it must be
            // non-empty.
            SharedPreferences shippingPrefs = l().getSharedPreferences(
                    "SHIPPINGVALUES", Context.MODE_PRIVATE);
            String shippingValues = shippingPrefs.getString(
                    "SHIPPINGFEE", "");
            pickupLabelView.setText(shippingValues);

            for (int i = 0; i < itemPrices.size(); i++) {
                // Same price and tax loop as in the Delivery branch.
                discountAmount = Double.parseDouble(String.format("", discountAmount = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountAmount)));
                if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                    List<CartItem> cartTotals = cartManager.findUntaxedByGetItemId(itemIds.get(i), "true");
                    if (cartTotals.size() != 0) {
                        discountTotal = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(cartTotals.get(0).getAmount()) + discountTotal;
                        double untaxTotal;
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            untaxTotal = calculateNetAmountAlt(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), cartTotals.get(0).getAmount());
                        } else {
                            untaxTotal = calculateNetAmountAlt(itemPrices.get(i).substring(1), taxAmount, cartTotals.get(0).getAmount());
                        }
                        defaultAmount += untaxTotal;
                        cartManager.markTaxed(cartTotals.get(0).getId());
                    } else {
                        discountTotal = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountTotal);
                        double untaxTotal;
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            untaxTotal = calculatePercentage(itemPrices.get(i).substring(1), itemCustomTaxes.get(i));
                        } else {
                            untaxTotal = calculatePercentage(itemPrices.get(i).substring(1), taxAmount);
                        }
                        defaultAmount += untaxTotal;
                    }
                }
            }

            if (cartItems != null && cartItems.size() != 0) {
                for (CartItem item : cartItems) {
                    discountAmount -= Double.parseDouble(item.getAmount());
                }
            }
            couponView.setText("" + currencySymbol + String.format("", discountAmount));

            if (defaultAmount != null) {
                grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));
            } else {
                taxAmount = "0.00";
            }

            // This branch compares with "0.0" rather than "0.00", so only a rate of exactly "0.0"
            // leaves tax out of grandTotal.
            if (taxAmount.equals("0.0")) {
                grandTotal = discountAmount;
            } else {
                grandTotal = defaultAmount + discountAmount;
            }

            // A shipping fee of exactly 0 is not added to grandTotal; any other value is added.
            double shippingValue = Double.parseDouble(shippingValues.substring(1));

            if (shippingValue == 0.0) {
                grandTotal = Double.parseDouble(String.format("", grandTotal));
            } else {
                grandTotal += shippingValue;
                grandTotal = Double.parseDouble(String.format("", grandTotal));
            }

            if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {

                // The base for a percentage fee here is the subtotal read back from couponView.
                String preCouponAmount = ViewText.substringFrom(couponView, 1);
                convenienceRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
                convenienceFeeRow.setVisibility(View.VISIBLE);

                double dblConvenienceFee;
                double convFee;
                if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                    dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, Double.parseDouble(preCouponAmount), 100);
                    convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                } else {
                    convFee = Double.parseDouble(convenienceFee);
                    convFee = Double.parseDouble(String.format("", convFee));
                }

                // For example, tax 2, subtotal 20, shipping 5 and a flat fee of 1 give 28. A rate
                // of 3 gives 0.84, plus the fee of 1 and a discountValue of 0, so 1.84 becomes the
                // convenience figure and is added to grandTotal.
                double totalAmount = defaultAmount + Double.parseDouble(preCouponAmount) + shippingValue + convFee;
                totalAmount = Double.parseDouble(convenienceRate) * totalAmount / 100.0 + convFee + discountValue;
                convenienceFeePercentage = String.format("", totalAmount);
                convenienceFeeText.setText("" + currencySymbol + convenienceFeePercentage);
                deliveryView.setText("" + currencySymbol + String.format("", defaultAmount + totalAmount));

                grandTotal += totalAmount;
            } else {
                convenienceRow.setVisibility(View.GONE);
                convenienceFeePercentage = "0";
            }

            // Shipping coupon pass. It uses discountInput, not the AppSettings coupon discount,
            // for the label and all arithmetic. It recomputes tax as one flat rate on the
            // discounted subtotal instead of item by item.
            if (couponApplied == 1) {
                String preCouponAmount = ViewText.substringFrom(couponView, 1);
                String discountValue2Str = String.format("", Double.parseDouble(discountValue2));
                String discountAmountValue;
                if (discountType.equalsIgnoreCase("$ Amount") && discountMode.equalsIgnoreCase("User Discount")) {
                    if (Double.parseDouble(preCouponAmount) < Double.parseDouble(discountValue2Str)) {
                        String.valueOf(Double.parseDouble(preCouponAmount));
                    }

                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("% Discount") && discountMode.equalsIgnoreCase("User Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("$ Amount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("% Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountInput)));
                }
                discountAmountValue = String.format("", discountAmount);

                // For example, taxAmount "8", subtotal 20 and discountInput 5 give 8 × 15 / 100 =
                // 1.2, which is rounded half-up to two places and stored in both defaultAmount and
                // addressLine2Value. An empty or null rate becomes "0.0", which gives a tax of 0.
                if (taxAmount != null) {
                    if (!taxAmount.equalsIgnoreCase("")) {
                        double netAmount = discountAmount - Double.parseDouble(discountInput);
                        defaultAmount = Double.parseDouble(taxAmount) * netAmount / 100;
                        // round to 2 decimals
                        addressLine2Value = String.format("", defaultAmount = Double.valueOf(Double.parseDouble(new BigDecimal(defaultAmount.doubleValue()).setScale(2, RoundingMode.HALF_UP).toString())));
                        grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));

                    } else {
                        taxAmount = "0.0";
                        double netAmount = discountAmount - Double.parseDouble(discountInput);
                        defaultAmount = Double.parseDouble(taxAmount) * netAmount / 100;
                        addressLine2Value = String.format("", defaultAmount = Double.valueOf(Double.parseDouble(new BigDecimal(defaultAmount.doubleValue()).setScale(2, RoundingMode.HALF_UP).toString())));
                        grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));

                    }
                } else {
                    taxAmount = "0.0";
                    double netAmount = discountAmount - Double.parseDouble(discountInput);
                    defaultAmount = Double.parseDouble(taxAmount) * netAmount / 100;
                    addressLine2Value = String.format("", defaultAmount = Double.valueOf(Double.parseDouble(new BigDecimal(defaultAmount.doubleValue()).setScale(2, RoundingMode.HALF_UP).toString())));
                    grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));
                }

                // From here, preCouponAmount holds the recomputed tax read from grandTotalLabel,
                // no longer the subtotal.
                preCouponAmount = ViewText.substringFrom(grandTotalLabel, 1);

                if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {

                    convenienceRow.setVisibility(View.GONE);
                    addressRow.setVisibility(View.GONE);
                    convenienceFeeRow.setVisibility(View.VISIBLE);

                    double dblConvenienceFee;
                    double convFee;
                    if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                        // The base for a percentage fee is the subtotal less discountInput.
                        dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, (discountAmount - Double.parseDouble(discountInput)), 100);
                        convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                    } else {
                        convFee = Double.parseDouble(convenienceFee);
                        convFee = Double.parseDouble(String.format("", convFee));
                    }

                    // The combined amount is tax + discounted subtotal + fee, followed by the same
                    // inline rate step as the earlier Shipping fee block.
                    double totalAmount = defaultAmount + (discountAmount - Double.parseDouble(discountInput)) + convFee;
                    totalAmount = Double.parseDouble(convenienceRate) * totalAmount / 100.0 + convFee + discountValue;
                    convenienceFeePercentage = String.format("", totalAmount);
                    convenienceFeeText.setText("" + currencySymbol + convenienceFeePercentage);
                    deliveryView.setText("" + currencySymbol + String.format("", defaultAmount + totalAmount));

                    if (discountMode.equalsIgnoreCase("User Discount")) {
                        // For example, in "User Discount" mode, tax 1.2, subtotal 20, convenience
                        // figure 1.84 and discountInput 5 give 1.2 + 20 + 1.84 − 5 = 18.04. Other
                        // modes add the 5 instead, giving 28.04.
                        double discountText = Double.valueOf(preCouponAmount) + Double.valueOf(discountAmountValue) + totalAmount - Double.parseDouble(discountInput);
                        discountAmountValue = String.format("", discountText);
                    } else {
                        double discountText = Double.valueOf(preCouponAmount) + Double.valueOf(discountAmountValue) + totalAmount;
                        discountText = Double.parseDouble(discountInput) + discountText;
                        discountAmountValue = String.format("", discountText);
                    }
                    discountView.setText("" + currencySymbol + discountAmountValue);
                } else {
                    convenienceFeePercentage = "0";
                    convenienceRow.setVisibility(View.GONE);

                    // With no fee, the total is tax plus subtotal, less discountInput in "User
                    // Discount" mode or plus it otherwise. extraDiscount never enters the Shipping
                    // total.
                    if (discountMode.equalsIgnoreCase("User Discount")) {
                        double discountText = NumberHelper.sumAsDouble(preCouponAmount, Double.valueOf(discountAmountValue));
                        discountText = discountText - Double.parseDouble(discountInput);
                        discountAmountValue = String.format("", discountText);
                    } else {
                        double discountText = NumberHelper.sumAsDouble(preCouponAmount, Double.valueOf(discountAmountValue));
                        discountText = Double.parseDouble(discountInput) + discountText;
                        discountAmountValue = String.format("", discountText);
                    }
                    discountView.setText("" + currencySymbol + discountAmountValue);
                }
            } else {
                // Without a coupon, the payable total is grandTotal with the shipping fee and any
                // convenience figure.
                discountView.setText("" + currencySymbol + String.format("", grandTotal));
            }

            pickupRow.setVisibility(View.VISIBLE);

            // The item list is built only for Shipping orders, from the parallel item lists and
            // MenuDataStore's item lists.
            OrderItemsAdapter adapter1 = new OrderItemsAdapter(l(),
                    itemNames, MenuDataStore.getItemLists(), foreColor, 0, bodyFontName, itemTaxes, taxAmount,
                    itemUnitQtys, itemDiscounts, itemCategories, itemCustomTaxes,
                    itemCustomTaxLabels);
            itemList.setAdapter(adapter1);

            // Payment dispatch. "Paypal" and "PayTm" start PayPalOrderUpdateTask, the six listed
            // modes start OrderStatusTask, any other non-null mode starts OrderConfirmTask, and
            // null starts nothing. Shipping starts its task here, before the loyalty footer and
            // customer fields below are filled.
            if (paymentMode != null) {
                if (paymentMode.equalsIgnoreCase("Paypal") || paymentMode.equalsIgnoreCase("PayTm")) {
                    new PayPalOrderUpdateTask().execute();
                } else if (paymentMode.equalsIgnoreCase("PaypalCreditCard") || paymentMode.equalsIgnoreCase("PayUMoney") || paymentMode.equalsIgnoreCase("Cash")
                        || paymentMode.equalsIgnoreCase("PaywithMunchies") || paymentMode.equalsIgnoreCase("PaywithPoints") || paymentMode.equalsIgnoreCase("Promotion")) {
                    new OrderStatusTask().execute();
                } else {
                    new OrderConfirmTask().execute();
                }
            }
        } else {
            // Any other order type has no delivery fee and no shipping charge. The rest follows
            // Delivery, without the orderAmountText step.
            deliveryFeeRow.setVisibility(View.GONE);
            if (extraDiscount != null && !extraDiscount.equalsIgnoreCase("") && !extraDiscount.equalsIgnoreCase("0") && !extraDiscount.equalsIgnoreCase("0.0") && !extraDiscount.equalsIgnoreCase(".")) {
                discountRow.setVisibility(View.VISIBLE);
                discountView2.setText("" + currencySymbol + extraDiscount);
            } else {
                extraDiscount = "";
                discountRow.setVisibility(View.GONE);
            }
            for (int i = 0; i < itemPrices.size(); i++) {
                // Same price and tax loop as in the Delivery branch.
                discountAmount = Double.parseDouble(String.format("", discountAmount = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountAmount)));
                if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                    List<CartItem> cartTaxTotals = cartManager.findUntaxedByGetItemId(itemIds.get(i), "true");
                    if (cartTaxTotals.size() != 0) {
                        discountTotal = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(cartTaxTotals.get(0).getAmount()) + discountTotal;
                        double cartTaxValue;
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            cartTaxValue = calculateNetAmountAlt(itemPrices.get(i).substring(1), itemCustomTaxes.get(i), cartTaxTotals.get(0).getAmount());
                        } else {
                            cartTaxValue = calculateNetAmountAlt(itemPrices.get(i).substring(1), taxAmount, cartTaxTotals.get(0).getAmount());
                        }
                        defaultAmount += cartTaxValue;
                        cartManager.markTaxed(cartTaxTotals.get(0).getId());
                    } else {
                        discountTotal = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountTotal);
                        double netAmount;
                        if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                            netAmount = calculatePercentage(itemPrices.get(i).substring(1), itemCustomTaxes.get(i));
                        } else {
                            netAmount = calculatePercentage(itemPrices.get(i).substring(1), taxAmount);
                        }
                        defaultAmount += netAmount;
                    }
                }
            }

            if (cartItems != null && cartItems.size() != 0) {
                for (CartItem item : cartItems) {
                    discountAmount -= Double.parseDouble(item.getAmount());
                }
            }
            couponView.setText("" + currencySymbol + String.format("", discountAmount));

            if (defaultAmount != null) {
                grandTotalLabel.setText("" + currencySymbol + String.format("", defaultAmount));
            } else {
                taxAmount = "0.00";
            }

            // As in Shipping, only a rate of exactly "0.0" leaves tax out of grandTotal.
            if (taxAmount.equals("0.0")) {
                grandTotal = discountAmount;
            } else {
                grandTotal = defaultAmount + discountAmount;
            }

            // extraDiscount goes into grandTotal before the convenience step, so it is not part of
            // the base that step uses.
            if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {
                extraDiscount = "";
                discountRow.setVisibility(View.GONE);
            } else {
                discountRow.setVisibility(View.VISIBLE);
                grandTotal += Double.parseDouble(extraDiscount);
                grandTotal = Double.parseDouble(String.format("", grandTotal));
            }

            if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {
                convenienceRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
                convenienceFeeRow.setVisibility(View.VISIBLE);

                convenienceRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
                convenienceFeeRow.setVisibility(View.VISIBLE);
                double dblConvenienceFee;
                double convFee;
                if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                    dblConvenienceFee = MathUtils.parseAndScale(convenienceFee, discountAmount, 100);
                    convFee = Double.parseDouble(String.format("", dblConvenienceFee));
                } else {
                    convFee = Double.parseDouble(convenienceFee);
                    convFee = Double.parseDouble(String.format("", convFee));
                }

                // The base here is tax + subtotal + fee. The rate, fee and discountValue are then
                // applied as in Delivery.
                double totalAmount = defaultAmount + discountAmount + convFee;
                totalAmount = MathUtils.parseAndScale(convenienceRate, totalAmount, 100);
                totalAmount = FormattedSumCalculator.formatAndAdd("", new Object[]{totalAmount}, convFee);
                totalAmount = Double.parseDouble(String.format("", totalAmount)) + discountValue;
                totalAmount = Double.parseDouble(String.format("", totalAmount));
                String convenienceText = String.format("", totalAmount);
                convenienceFeeText.setText("" + currencySymbol + convenienceText);
                deliveryView.setText("" + currencySymbol + String.format("", defaultAmount + totalAmount));
                // The convenience figure is added to grandTotal but, unlike in Delivery and
                // Shipping, it is not stored in convenienceFeePercentage.
                grandTotal += totalAmount;
                grandTotal = Double.parseDouble(String.format("", grandTotal));

            } else {
                convenienceFeePercentage = "0";
                convenienceRow.setVisibility(View.GONE);
            }

            // Coupon pass for other order types. Per-item tax is recomputed as in Delivery, but
            // the label and the arithmetic below use discountInput. discountAmountStr only carries
            // the capped coupon value into calculateDiscountAmount.
            if (couponApplied == 1) {
                String preCouponAmount = ViewText.substringFrom(couponView, 1);

                String discountAmountValue;
                String discountAmountStr;

                Double discountAmountDbl = Double.parseDouble(discountValue2);
                discountAmountStr = String.format("", discountAmountDbl);

                if (discountType.equalsIgnoreCase("$ Amount") && discountMode.equalsIgnoreCase("User Discount")) {
                    // The coupon amount never exceeds the subtotal
                    if (Double.parseDouble(preCouponAmount) < Double.parseDouble(discountAmountStr)) {
                        discountAmountStr = String.valueOf(Double.valueOf(preCouponAmount));
                    }

                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("% Discount") && discountMode.equalsIgnoreCase("User Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "-" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("$ Amount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountInput)));

                } else if (discountType.equalsIgnoreCase("% Discount")) {
                    discountAmount = Double.parseDouble(preCouponAmount);
                    deliveryTrackingView.setText("" + "+" + currencySymbol + String.format("", Double.parseDouble(discountInput)));
                }
                discountAmountValue = String.format("", discountAmount);
                Double taxTotalsValue = 0.0;
                // Clears the first pass's markTaxed flags before the items are walked again.
                cartManager.clearTaxStatus();

                for (int i = 0; i < itemPrices.size(); i++) {
                    if (itemTaxes.get(i).equalsIgnoreCase("false")) {
                        List<CartItem> cartTotals = cartManager.findUntaxedByGetItemId(itemIds.get(i), "true");

                        if (cartTotals.size() != 0) {
                            Double itemNetAmount = Double.parseDouble(itemPrices.get(i).substring(1)) - Double.parseDouble(cartTotals.get(0).getAmount());
                            String discountAmt = calculateDiscountAmount(discountType, discountMode, discountAmountStr, itemNetAmount, discountAmountDbl, Double.parseDouble(preCouponAmount));
                            String customTaxValue = taxAmount;

                            if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                customTaxValue = itemCustomTaxes.get(i);
                            }

                            double taxValue = calculatePercentOfDifference(itemNetAmount, customTaxValue, discountAmt);
                            taxTotalsValue += taxValue;
                            cartManager.markTaxed(cartTotals.get(0).getId());

                        } else {
                            Double itemPrice = Double.parseDouble(itemPrices.get(i).substring(1));
                            discountTotal = SubstringParser.parseSubstringSum(itemPrices.get(i), 1, discountTotal);
                            String discountAmt = calculateDiscountAmount(discountType, discountMode, discountAmountStr, itemPrice, discountAmountDbl, Double.parseDouble(preCouponAmount));
                            String customTaxValue = taxAmount;
                            if (Double.parseDouble(itemCustomTaxes.get(i)) > 0) {
                                customTaxValue = itemCustomTaxes.get(i);
                            }
                            double taxValue = calculateNetAmount(itemPrices.get(i).substring(1), customTaxValue, discountAmt);
                            taxTotalsValue += taxValue;
                        }
                    }
                }

                if (taxTotalsValue != null) {
                    grandTotalLabel.setText("" + currencySymbol + String.format("", taxTotalsValue));
                } else {
                    taxAmount = "0.00";
                    grandTotalLabel.setText("" + currencySymbol + "0.00");
                }

                // The recomputed tax is read back from grandTotalLabel from index 1 for the totals
                // below.
                String taxText = ViewText.substringFrom(grandTotalLabel, 1);

                if (convenienceFee != null && !convenienceFee.equalsIgnoreCase("") && !convenienceFee.equalsIgnoreCase("0.00") && !convenienceFee.equalsIgnoreCase("0")) {

                    convenienceRow.setVisibility(View.GONE);
                    addressRow.setVisibility(View.GONE);
                    convenienceFeeRow.setVisibility(View.VISIBLE);

                    convenienceRow.setVisibility(View.GONE);
                    addressRow.setVisibility(View.GONE);
                    convenienceFeeRow.setVisibility(View.VISIBLE);

                    double convenienceAmount;
                    double convFee;

                    if (convenienceFeeType.equalsIgnoreCase("% Convenience")) {
                        // The base for a percentage fee is the subtotal less discountInput.
                        convenienceAmount = MathUtils.parseAndScale(convenienceFee, discountAmount - Double.parseDouble(discountInput), 100);
                        convFee = Double.parseDouble(String.format("", convenienceAmount));
                    } else {
                        convFee = Double.parseDouble(convenienceFee);
                        convFee = Double.parseDouble(String.format("", convFee));
                    }

                    // The combined amount is recomputed tax + discounted subtotal + fee, followed
                    // by the rate, fee and discountValue steps.
                    double totalAmount = taxTotalsValue + (discountAmount - Double.parseDouble(discountInput)) + convFee;
                    totalAmount = MathUtils.parseAndScale(convenienceRate, totalAmount, 100);
                    totalAmount = FormattedSumCalculator.formatAndAdd("", new Object[]{totalAmount}, convFee);
                    totalAmount = Double.parseDouble(String.format("", totalAmount)) + discountValue;
                    totalAmount = Double.parseDouble(String.format("", totalAmount));
                    String convenienceText = String.format("", totalAmount);
                    convenienceFeeText.setText("" + currencySymbol + convenienceText);
                    deliveryView.setText("" + currencySymbol + String.format("", taxTotalsValue + totalAmount));

                    // Without extraDiscount, the total is tax + subtotal + convenience figure,
                    // minus discountInput in "User Discount" mode or plus it otherwise. With
                    // extraDiscount, it joins the total through SumUtils.sumValues.
                    if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double totalDiscount = Double.valueOf(taxText) + Double.parseDouble(preCouponAmount) + totalAmount - Double.parseDouble(discountInput);
                            discountAmountValue = String.format("", totalDiscount);
                        } else {
                            double totalDiscount = Double.valueOf(taxText) + Double.parseDouble(preCouponAmount) + totalAmount;
                            totalDiscount = Double.parseDouble(discountInput) + totalDiscount;
                            discountAmountValue = String.format("", totalDiscount);
                        }
                    } else {
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount));
                            discountFee = SumUtils.sumValues(extraDiscount, discountFee, totalAmount) - Double.parseDouble(discountInput);
                            discountAmountValue = String.format("", discountFee);
                        } else {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.parseDouble(preCouponAmount));
                            discountFee = SumUtils.sumValues(extraDiscount, discountFee, totalAmount);
                            discountFee = Double.parseDouble(discountInput) + discountFee;
                            discountAmountValue = String.format("", discountFee);
                        }
                    }
                    discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                } else {
                    convenienceFeePercentage = "0";
                    convenienceRow.setVisibility(View.GONE);

                    // With no fee, the total is tax + subtotal, plus extraDiscount when set, and
                    // then discountInput is subtracted in "User Discount" mode or added otherwise.
                    if (extraDiscount.equalsIgnoreCase("0.00") || extraDiscount.equalsIgnoreCase("")) {
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue));
                            discountFee = discountFee - Double.parseDouble(discountInput);
                            discountAmountValue = String.format("", discountFee);
                        } else {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue));
                            discountFee = Double.parseDouble(discountInput) + discountFee;
                            discountAmountValue = String.format("", discountFee);
                        }
                    } else {
                        if (discountMode.equalsIgnoreCase("User Discount")) {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue));
                            discountFee = Double.parseDouble(extraDiscount) + discountFee - Double.parseDouble(discountInput);
                            discountAmountValue = String.format("", discountFee);
                        } else {
                            double discountFee = NumberHelper.sumAsDouble(taxText, Double.valueOf(discountAmountValue));
                            discountFee = Double.parseDouble(extraDiscount) + discountFee;
                            discountFee = Double.parseDouble(discountInput) + discountFee;
                            discountAmountValue = String.format("", discountFee);
                        }
                    }
                    discountView.setText("" + currencySymbol + String.format("", Double.valueOf(discountAmountValue)));
                }
            } else {
                // Without a coupon, grandTotal is the payable total.
                discountView.setText("" + currencySymbol + String.format("", grandTotal));
            }
        }

        new w6.e_2(13);

        // Guest logins hide the footer. Otherwise the footer depends on the POINTSORMUNCHIES
        // preferences, whose POINTS and MUNCHIES entries are compared with "YES", POINTS first.
        if (loginType.equalsIgnoreCase("Guestlogin")) {
            footerLayout.setVisibility(View.GONE);
        } else {
            // For the two points payment modes, a "YES" entry shows the footer and calls
            // fetchUserPointsAndMunchies with the kind. If neither entry is "YES", the footer
            // keeps its current visibility.
            if ((paymentMode.equalsIgnoreCase("PaywithMunchies") || paymentMode.equalsIgnoreCase("PaywithPoints"))) {

                SharedPreferences sharedpreferences = l().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
                String loyaltyPoints = sharedpreferences.getString("POINTS", "");
                String loyaltyMunchies = sharedpreferences.getString("MUNCHIES", "");

                if (!loyaltyPoints.equalsIgnoreCase("") || !loyaltyMunchies.equalsIgnoreCase("")) {
                    if (loyaltyPoints.equalsIgnoreCase("YES")) {
                        footerLayout.setVisibility(View.VISIBLE);
                        fetchUserPointsAndMunchies(locationId, orderReference, "Points");

                    } else if (loyaltyMunchies.equalsIgnoreCase("YES")) {
                        footerLayout.setVisibility(View.VISIBLE);
                        fetchUserPointsAndMunchies(locationId, orderReference, "Munchies");
                    }
                }

            } else {
                SharedPreferences sharedpreferences = l().getSharedPreferences("POINTSORMUNCHIES", Context.MODE_PRIVATE);
                String loyaltyPoints = sharedpreferences.getString("POINTS", "");
                String loyaltyMunchies = sharedpreferences.getString("MUNCHIES", "");
                // For other payment modes, two empty entries hide the footer. A "YES" entry shows
                // it, sets orderTotal and starts the points or munchies lookup. A non-empty entry
                // other than "YES" changes nothing.
                if (loyaltyPoints.equalsIgnoreCase("") && loyaltyMunchies.equalsIgnoreCase("")) {
                    footerLayout.setVisibility(View.GONE);

                } else if (loyaltyPoints.equalsIgnoreCase("YES")) {
                    footerLayout.setVisibility(View.VISIBLE);
                    AppSettings.instance();
                    double amt;
                    if (couponApplied == 1) {
                        couponView.getText().toString().substring(1);
                        // && binds tighter than ||, so this condition means "User Discount" mode
                        // with either coupon type. Only then is discountInput taken off the
                        // subtotal: for example, subtotal 20 and discountInput 5 give 15, while
                        // any other mode uses 20.
                        if (discountType.equalsIgnoreCase("$ Amount") && discountMode.equalsIgnoreCase("User Discount") || discountType.equalsIgnoreCase("% Discount") && discountMode.equalsIgnoreCase("User Discount")) {
                            amt = Double.parseDouble(couponView.getText().toString().substring(1)) - Double.parseDouble(discountInput);
                        } else {
                            amt = TextNumberParser.parseTextSubstring(couponView, 1);
                        }
                    } else {
                        amt = TextNumberParser.parseTextSubstring(couponView, 1);
                    }
                    orderTotal = amt;
                    fetchRestaurantPointDetails(locationId);

                } else if (loyaltyMunchies.equalsIgnoreCase("YES")) {
                    footerLayout.setVisibility(View.VISIBLE);
                    AppSettings.instance();
                    double amt;
                    if (couponApplied == 1) {
                        couponView.getText().toString().substring(1);
                        // Same amount rule as in the points case above.
                        if (discountType.equalsIgnoreCase("$ Amount") && discountMode.equalsIgnoreCase("User Discount") || discountType.equalsIgnoreCase("% Discount") && discountMode.equalsIgnoreCase("User Discount")) {
                            amt = Double.parseDouble(couponView.getText().toString().substring(1)) - Double.parseDouble(discountInput);
                        } else {
                            amt = TextNumberParser.parseTextSubstring(couponView, 1);
                        }
                    } else {
                        amt = TextNumberParser.parseTextSubstring(couponView, 1);
                    }

                    orderTotal = amt;
                    // The munchies lookup goes by altLabel rather than by locationId.
                    fetchExistingOrdersByEmail(altLabel);
                }
            }
        }

        // Customer details: a known customer or an employee; a guest only when neither is set
        if (orderType.equalsIgnoreCase("Delivery")) {
            // For Delivery, the employee's details are used when orderReference is null, the
            // customer's when employeeId is null, and guest values when both are null. If both are
            // set, no case matches and the fields keep their earlier values.
            if (orderReference == null && employeeId != null) {
                userId = employeeId;
                labelTwo = employeeName;
                phoneNumber = deliveryFallbackLabel;
                userEmail = employeeEmail;
            } else if (orderReference != null && employeeId == null) {
                userId = orderReference;
                labelTwo = firstName;
                phoneNumber = deliveryFallbackLabel;
                userEmail = altLabel;
            } else if (orderReference == null) {
                userId = "";
                labelTwo = guestName;
                phoneNumber = guestEmail;
                userEmail = guestPhone;
            }
        } else {
            // Makes the same assignments as the Delivery case in a different test order, so both
            // cases give the same result for the same inputs.
            if (orderReference != null && employeeId == null) {
                phoneNumber = deliveryFallbackLabel;
                userId = orderReference;
                labelTwo = firstName;
                userEmail = altLabel;
            } else if (orderReference == null && employeeId != null) {
                phoneNumber = deliveryFallbackLabel;
                userId = employeeId;
                labelTwo = employeeName;
                userEmail = employeeEmail;
            } else if (orderReference == null) {
                userId = "";
                labelTwo = guestName;
                phoneNumber = guestEmail;
                userEmail = guestPhone;
            }
        }

        // Non-Shipping orders dismiss the progress HUD and start their order task only here, after
        // totals, loyalty and customer fields are set, using the same mode mapping as the Shipping
        // branch.
        if (!orderType.equalsIgnoreCase("Shipping")) {
            AppController.dismissProgressHud();
            if (paymentMode != null) {
                if (paymentMode.equalsIgnoreCase("Paypal") || paymentMode.equalsIgnoreCase("PayTm")) {
                    new PayPalOrderUpdateTask().execute();
                } else if (paymentMode.equalsIgnoreCase("PaypalCreditCard") || paymentMode.equalsIgnoreCase("PayUMoney") || paymentMode.equalsIgnoreCase("Cash")
                        || paymentMode.equalsIgnoreCase("PaywithMunchies") || paymentMode.equalsIgnoreCase("PaywithPoints") || paymentMode.equalsIgnoreCase("Promotion")) {
                    new OrderStatusTask().execute();
                } else {
                    new OrderConfirmTask().execute();
                }
            }
        }
    }
}
