/*
 * Submits a checkout as one XML order request over HTTP. A background task reads the cart rows and
 * checkout fields kept in this fragment's static members, and the per-item option data in
 * MenuDataStore, and writes one nested Items block per row with its options and child options. It
 * then appends an Orders section whose shape depends on guest or signed-in login, delivery or not,
 * and whether an address id is already set. It posts the whole body, keeps the GenerateId from the
 * reply, and records success or failure in nameLookupMode. The static fields must be filled, and
 * the MenuDataStore lists aligned by index with itemNames, before the task runs.
 */
package app.home;

import app.menu.AppSettings;
import app.menu.CartItem;
import menu.ChildOption;
import app.menu.HttpStatusUtils;
import app.menu.MenuDataStore;
import app.menu.StoredValue;
import app.menu.ViewText;
import android.os.AsyncTask;
import android.support.v4.media.b_2;
import android.widget.TextView;
import androidx.appcompat.widget.b0_2;
import androidx.fragment.app.o_2;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import html.HtmlAppender;
import html.TagJoiner;
import markup.HtmlBuilder;
import strings.BuilderJoiner;
import strings.PrefixBuilder;
import text.MessageBuilder;
import xml.XmlParser;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Checkout state lives in static fields so the inner task can read it without being handed any
 * arguments. Every field the task reads must be set first: loginType and orderType are compared
 * with equalsIgnoreCase, and the cart lists are indexed directly.
 */
public class CheckoutFragment extends o_2 {
    /**
     * Parallel cart lists: index i in itemNames, itemQuantities, itemPrices and itemIds describes
     * the same row. The task also reads MenuDataStore lists at that index, so each list needs at
     * least itemNames.size() entries.
     */
    public static ArrayList<String> itemNames = new ArrayList();
    public static ArrayList<String> itemQuantities = new ArrayList();
    /**
     * Each price keeps one leading character that is always dropped with substring(1) before
     * parsing or sending, so a stored "$4.50" is sent as "4.50".
     */
    public static ArrayList<String> itemPrices = new ArrayList();
    /**
     * Gets one {itemId, itemName, quantity, lineTotal} row per cart item each time the task runs.
     * Nothing here clears it, so a second run appends a second set of rows.
     */
    public static ArrayList<String[]> itemOptions = new ArrayList();
    public static ArrayList<String> itemIds = new ArrayList();
    /**
     * The text of these views, minus its first character, supplies TotalPrice (discountView),
     * DeliveryFee (deliveryFeeText) and TaxesBystate (grandTotalLabel).
     */
    public static TextView discountView;
    public static TextView deliveryView;
    public static TextView deliveryFeeText;
    public static TextView grandTotalLabel;
    public static String appId;
    /**
     * Sent as RestAddressId. The task may overwrite it: a guest delivery gets a new random UUID,
     * and a signed-in delivery with no id gets the fixed constant id.
     */
    public static String addressId2;
    public static String locationId;
    public static String labelTwo;
    public static String note;
    public static String paymentMode;
    public static String deliveryDate;
    public static String deliveryTime;
    public static String orderType;
    public static String phoneNumber;
    public static String addressLine1;
    public static String line2;
    public static String city2;
    public static String addressLine2;
    public static String userEmail;
    public static String userId;
    public static String loginType;
    public static String zip;
    public static String city;
    public static String state;
    public static String employeeId;
    /**
     * Only tested for null: when it is set, each row's option group list is reversed before
     * encoding. The reversal works in place on the list held in MenuDataStore.groups, so each run
     * flips the stored order again.
     */
    public static String fallbackThree;
    /**
     * Sent as the OrderTip element in every order variant.
     */
    public static String extraDiscount;
    public static String convenienceFee;
    public static String convenienceFeePercentage;
    public static String extraNote;
    public static double discountValue;
    /**
     * Formatted with two decimals as SubTotal, so 12.5 is sent as "12.50".
     */
    public static double discountAmount;
    /**
     * Written only at the very end of doInBackground, after the post and the reply parsing. Before
     * that it holds the value from an earlier run, or its default of 0.
     */
    public static int nameLookupMode;
    public static String companyId;
    public Double baseAmount;
    /**
     * The chained assignment sets both baseAmount and orderTotal to the same boxed 0.0 when an
     * instance is created.
     */
    public Double orderTotal = baseAmount = 0.0;

    /**
     * Runs the whole request on a worker thread. It is an inner class so it can call the
     * fragment's l() to read shared preferences; all its other inputs come from static fields.
     */
    public class OrderConfirmTask extends AsyncTask {
        /**
         * Copied from the static field at the start of doInBackground, so a later change to
         * CheckoutFragment.deliveryTime does not alter the Time element of this request.
         */
        public String deliveryTime;
        /**
         * Text of the reply's GenerateId element. It stays null when execute or the parsing
         * throws.
         */
        public String generatedId = null;

        // Builds the order request XML from the cart and posts it; nameLookupMode becomes 1 on HTTP 200, else 2.
        @Override
        public Object doInBackground(Object[] params) {
            UUID.randomUUID();
            // String.format uses the default locale, so in locales that write decimals with a
            // comma the SubTotal holds a comma, for example "7,50" rather than "7.50".
            String subTotal = String.format("%.02f", new Object[]{Double.valueOf(CheckoutFragment.discountAmount)});
            String totalPrice = ViewText.substringFrom(CheckoutFragment.discountView, 1);
            String deliveryFee = ViewText.substringFrom(CheckoutFragment.deliveryFeeText, 1);
            String taxesByState = ViewText.substringFrom(CheckoutFragment.grandTotalLabel, 1);
            // Free-text fields are escaped before they go between tags. deliveryDate, orderType,
            // userId, the ids and the fee values are inserted as they stand.
            String addressCity = escapeXml(CheckoutFragment.city2);
            String addressFirstLine = escapeXml(CheckoutFragment.addressLine1);
            String addressSecondLine = escapeXml(CheckoutFragment.line2);
            String addressState = escapeXml(CheckoutFragment.state);
            String addressZip = escapeXml(CheckoutFragment.zip);
            String deliveryDateText = CheckoutFragment.deliveryDate;
            String entityType = CheckoutFragment.orderType;
            String customerName = escapeXml(CheckoutFragment.labelTwo);
            String noteText = escapeXml(CheckoutFragment.note);
            String phone = escapeXml(CheckoutFragment.phoneNumber);
            this.deliveryTime = CheckoutFragment.deliveryTime;
            String userIdText = CheckoutFragment.userId;
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
            // CreatedDate gets a local timestamp with a T between date and time and no zone
            // offset. CreateTime gets a 12-hour time with an AM/PM marker. Both formats use the
            // calendar's zone, so the two values agree.
            SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            timeFormat.setTimeZone(calendar.getTimeZone());
            dateTimeFormat.setTimeZone(calendar.getTimeZone());
            String createdDate = dateTimeFormat.format(calendar.getTime());
            String createTime = timeFormat.format(calendar.getTime());
            // Used only after the post, to read GenerateId from the reply.
            XmlParser xmlParser = new XmlParser(13);
            // The root opens with an outer Items element. Each cart row adds its own nested Items
            // block, and the Orders section later begins by closing the outer Items.
            String requestXml = "<PostOrderRequest xmlns = 'http://schemas.datacontract.org/2004/07/eCloudBiz.DomainModel' xmlns:i = 'http://www.w3.org/2001/XMLSchema-instance'><Items>";
            int index = 0;
            int orderListId = 0;
            // One pass per cart row. index selects the row in the fragment lists and in
            // MenuDataStore's per-item lists.
            while (index < CheckoutFragment.itemNames.size()) {
                // orderListId counts rows from 1, so the first item is sent with OrderListId 1 and
                // the second with 2.
                int nextOrderListId = orderListId + 1;
                ArrayList<String> itemList = MenuDataStore.itemLists.get(index);
                Map choiceMap = MenuDataStore.itemMaps.get(index);
                // Copies of the per-item maps are used for lookups. choices maps a choice id to a
                // list of CartItem, sections maps a CartItem id to a list of StoredValue, and
                // childOptions maps a StoredValue value to a list of ChildOption.
                HashMap choices = new HashMap(choiceMap);
                Map sectionMap = MenuDataStore.sectionMaps.get(index);
                HashMap sections = new HashMap(sectionMap);
                Map optionMap = MenuDataStore.optionMaps.get(index);
                HashMap childOptions = new HashMap(optionMap);
                orderListId = nextOrderListId;
                // When MenuDataStore has an item list for the row, the unit price is the third
                // comma-separated field of its first entry; otherwise it is the cart price. Either
                // way the first character is dropped, so "p,q,$3.25" gives 3.25.
                Double unitPrice = Double.valueOf(Double.parseDouble((itemList != null ? itemList.get(0).split(",")[2] : CheckoutFragment.itemPrices.get(index)).substring(1)));
                Object tags = MenuDataStore.tags;
                String company = CheckoutFragment.companyId;
                String companyAgain = CheckoutFragment.companyId;
                String itemId = CheckoutFragment.itemIds.get(index);
                String itemName = CheckoutFragment.itemNames.get(index);
                int quantity = Integer.parseInt(CheckoutFragment.itemQuantities.get(index));
                // lineTotal is stored only in itemOptions, while the Price element sends the cart
                // price string. For example, 3.25 with quantity 2 gives 6.5.
                Double lineTotal = Double.valueOf(unitPrice.doubleValue() * quantity);
                // Starts the row's block: an empty Instructions element, ItemId, ItemName with
                // only ampersands escaped, and an open Options element.
                String itemXml = MessageBuilder.concat(MessageBuilder.concat(b_2.a(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(requestXml,
                        "<Items>"), "<Instructions>"), "</Instructions>"), "<ItemId>"), itemId), "</ItemId>"),
                        "<ItemName>")).append(itemName.replaceAll("&", "&amp;")).toString(), "</ItemName>"), "<Options>");
                ArrayList<String> optionList = MenuDataStore.groups.get(index);
                if (CheckoutFragment.fallbackThree != null && optionList != null) {
                    Collections.reverse(optionList);
                }
                // A row with no option group list still gets an empty Options element.
                if (optionList != null) {
                    for (int optionIndex = 0; optionIndex < optionList.size(); optionIndex++) {
                        // Each group entry is split on commas. Field 1 is the option id, and field
                        // 2 is either the choice id or the literal EditText, which marks a
                        // free-text option.
                        String[] parts = optionList.get(optionIndex).split(",");
                        String optionId = parts[1];
                        String choiceId = parts[2];
                        String optionXml;
                        StringBuilder closingBuilder;
                        // Free text is sent with ChoiceId 0 and its text in TextOption, with no
                        // child options.
                        if (choiceId.equalsIgnoreCase("EditText")) {
                            String textOption = "";
                            // Rejoins fields 3 up to, but not including, the last field with
                            // commas, which restores any commas typed into the text. For example,
                            // "g,7,EditText,no,onions,end" gives "no,onions". The last field is
                            // always left out.
                            for (int partIndex = 3; partIndex < parts.length - 1; partIndex++) {
                                StringBuilder textBuilder;
                                if (partIndex == 3) {
                                    textBuilder = b_2.a(textOption);
                                } else {
                                    textBuilder = PrefixBuilder.create(textOption, ",");
                                }
                                textOption = textBuilder.append(parts[partIndex]).toString();
                            }
                            optionXml = MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(itemXml,
                                    "<UserItems>"), "<ChoiceId>"), "0"), "</ChoiceId>"), "<OptionId>"), optionId),
                                    "</OptionId>"), "<TextOption>"), escapeXml(textOption)), "</TextOption>");
                            closingBuilder = new StringBuilder();
                        } else {
                            // Any other option opens a UserItems entry with its ChoiceId and
                            // OptionId, followed by a userChildOptions list filled from the cart
                            // items for that choice.
                            String childXml = MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(itemXml,
                                    "<UserItems>"), "<ChoiceId>"), choiceId), "</ChoiceId>"), "<OptionId>"), optionId),
                                    "</OptionId>"), "<userChildOptions>");
                            if (choices.get(choiceId) != null) {
                                Iterator it = ((ArrayList) choices.get(choiceId)).iterator();
                                while (it.hasNext()) {
                                    CartItem cartItem = (CartItem) it.next();
                                    // An enabled cart item contributes child options through the
                                    // sections and childOptions maps. A disabled one appends a
                                    // closed UserItems element that repeats the parent's choice
                                    // and option ids.
                                    if (cartItem.enabled.equalsIgnoreCase("true")) {
                                        if (sections.get(cartItem.id) != null) {
                                            Iterator it2 = ((ArrayList) sections.get(cartItem.id)).iterator();
                                            while (it2.hasNext()) {
                                                StoredValue storedValue = (StoredValue) it2.next();
                                                if (childOptions.get(storedValue.value) != null) {
                                                    Iterator it3 = ((ArrayList) childOptions.get(storedValue.value)).iterator();
                                                    while (it3.hasNext()) {
                                                        ChildOption childOption = (ChildOption) it3.next();
                                                        // Each ChildOption adds a UserChildOptions element.
                                                        // Its ChoiceId is the child option's name and its
                                                        // OptionId is the StoredValue value that keyed the
                                                        // lookup.
                                                        childXml = MessageBuilder.concat(MessageBuilder.concat(b_2.a(MessageBuilder.concat(MessageBuilder.concat(b_2.a(MessageBuilder.concat(MessageBuilder.concat(childXml,
                                                                "<UserChildOptions>"), "<ChoiceId>")).append(childOption.name)
                                                                .toString(), "</ChoiceId>"), "<OptionId>"))
                                                                .append(storedValue.value).toString(), "</OptionId>"),
                                                                "</UserChildOptions>");
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        childXml = MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(MessageBuilder.concat(childXml,
                                                "<UserItems>"), "<ChoiceId>"), choiceId), "</ChoiceId>"), "<OptionId>"), optionId),
                                                "</OptionId>"), "</UserItems>");
                                    }
                                }
                            }
                            optionXml = MessageBuilder.concat(childXml, "</userChildOptions>");
                            closingBuilder = new StringBuilder();
                        }
                        // The closed entry replaces itemXml, so each later option is built on top
                        // of the earlier ones in list order.
                        itemXml = BuilderJoiner.join(closingBuilder, optionXml, "</UserItems>");
                    }
                }
                // Finishes the row: closes Options, then adds OrderListId, Price (the cart price
                // minus its first character), Quantity, and TimePeriodId from
                // MenuDataStore.remarks, then closes the row's Items. The result becomes the new
                // requestXml, so rows build up in cart order.
                requestXml = MessageBuilder.concat(MessageBuilder.concat(b_2.a(MessageBuilder.concat(MessageBuilder.concat(b_2.a(MessageBuilder.concat(MessageBuilder.concat(b_2.a(MessageBuilder.concat(MessageBuilder.concat(b0_2.a(MessageBuilder.concat(MessageBuilder.concat(itemXml,
                        "</Options>"), "<OrderListId>"), orderListId), "</OrderListId>"), "<Price>"))
                        .append(CheckoutFragment.itemPrices.get(index).substring(1)).toString(), "</Price>"), "<Quantity>"))
                        .append(CheckoutFragment.itemQuantities.get(index)).toString(), "</Quantity>"), "<TimePeriodId>"))
                        .append(MenuDataStore.remarks.get(index)).toString(), "</TimePeriodId>"), "</Items>");
                // Recorded after the row's XML is built, so itemOptions gains one entry per row
                // handled.
                CheckoutFragment.itemOptions.add(new String[]{itemId, itemName, CheckoutFragment.itemQuantities.get(index), String.valueOf(lineTotal)});
                index++;
            }
            AppSettings.instance();
            // The promotion code and discount come from AppSettings. A null discount is sent as
            // "0", while the promotion code is passed on as it is.
            String promotionCode = AppSettings.promotionCode;
            String promotionDiscount = AppSettings.promotionDiscount;
            // Platforms is the AppName from the Homesettings preferences, with ampersands escaped,
            // plus a fixed suffix. "Fish & Chips" becomes "Fish &amp; Chips Android App"; a
            // missing name gives only " Android App".
            String platform = MessageBuilder.concat(CheckoutFragment.this.l().getSharedPreferences("Homesettings", 0).getString("AppName", "").replaceAll("&", "&amp;"), " Android App");
            if (promotionDiscount == null) {
                promotionDiscount = "0";
            }
            String orderXml;
            // Guest orders never send PromotionDiscountAmount. The four Orders variants differ in
            // the address block, DeliveryFee, RestAddressId and PostAction.
            if (CheckoutFragment.loginType.equalsIgnoreCase("Guestlogin")) {
                if (CheckoutFragment.orderType.equalsIgnoreCase("Delivery")) {
                    // A guest delivery gets a new random RestAddressId on every run. It is stored
                    // back into addressId2 and sent with the full address under
                    // InsertOrderDetails.
                    CheckoutFragment.addressId2 = UUID.randomUUID().toString();
                    StringBuilder builder = HtmlBuilder.buildFrom("</Items><Orders><Address><City>", addressCity, "</City><Country></Country><Line1>", addressFirstLine, "</Line1><Line2>");
                    builder.append(addressSecondLine);
                    builder.append("</Line2><State>");
                    HtmlAppender.appendPairs(builder, addressState, "</State><Zip>", addressZip, "</Zip></Address><AppId>");
                    builder.append(CheckoutFragment.appId);
                    builder.append("</AppId><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>");
                    builder.append(CheckoutFragment.companyId);
                    builder.append("</CompanyId><ConvenienceFee>");
                    builder.append(CheckoutFragment.convenienceFee);
                    builder.append("</ConvenienceFee><ConvenienceFeePercentage>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.convenienceFeePercentage, "</ConvenienceFeePercentage><CreateTime>", createTime, "</CreateTime><CreatedDate>");
                    HtmlAppender.appendPairs(builder, createdDate, "</CreatedDate><DeliveryDate>", deliveryDateText, "</DeliveryDate><DeliveryFee>");
                    HtmlAppender.appendPairs(builder, deliveryFee, "</DeliveryFee><EntityType>", entityType, "</EntityType><LocationId>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.locationId, "</LocationId><Name>", customerName, "</Name><Note>");
                    builder.append(noteText);
                    builder.append("</Note><OrderPaymentStatus>true</OrderPaymentStatus><OrderTip>");
                    builder.append(CheckoutFragment.extraDiscount);
                    builder.append("</OrderTip><PaymentMode>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.paymentMode, "</PaymentMode><PhoneNumber>", phone, "</PhoneNumber><Platforms>");
                    HtmlAppender.appendPairs(builder, platform, "</Platforms><PromotionCode>", promotionCode, "</PromotionCode><RestAddressId>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.addressId2, "</RestAddressId><SubTotal>", subTotal, "</SubTotal><TaxesBystate>");
                    builder.append(taxesByState);
                    builder.append("</TaxesBystate><Time>");
                    HtmlAppender.appendPairs(builder, this.deliveryTime, "</Time><TotalPrice>", totalPrice, "</TotalPrice><UserEmail>");
                    orderXml = TagJoiner.join(builder, CheckoutFragment.userEmail, "</UserEmail><UserId>", userIdText, "</UserId></Orders><PostAction>InsertOrderDetails</PostAction></PostOrderRequest>");
                } else {
                    // A guest order that is not a delivery sends an empty Address and DeliveryFee,
                    // the fixed RestAddressId, and InsertMobileOrderDetails.
                    StringBuilder builder = b_2.a("</Items><Orders><Address><City></City><Country></Country><Line1></Line1><Line2></Line2><State></State><Zip></Zip></Address><AppId>");
                    builder.append(CheckoutFragment.appId);
                    builder.append("</AppId><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>");
                    builder.append(CheckoutFragment.companyId);
                    builder.append("</CompanyId><ConvenienceFee>");
                    builder.append(CheckoutFragment.convenienceFee);
                    builder.append("</ConvenienceFee><ConvenienceFeePercentage>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.convenienceFeePercentage, "</ConvenienceFeePercentage><CreateTime>", createTime, "</CreateTime><CreatedDate>");
                    HtmlAppender.appendPairs(builder, createdDate, "</CreatedDate><DeliveryDate>", deliveryDateText, "</DeliveryDate><DeliveryFee></DeliveryFee><EntityType>");
                    builder.append(entityType);
                    builder.append("</EntityType><LocationId>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.locationId, "</LocationId><Name>", customerName, "</Name><Note>");
                    builder.append(noteText);
                    builder.append("</Note><OrderPaymentStatus>true</OrderPaymentStatus><OrderTip>");
                    builder.append(CheckoutFragment.extraDiscount);
                    builder.append("</OrderTip><PaymentMode>");
                    HtmlAppender.appendPairs(builder, CheckoutFragment.paymentMode, "</PaymentMode><PhoneNumber>", phone, "</PhoneNumber><Platforms>");
                    HtmlAppender.appendPairs(builder, platform, "</Platforms><PromotionCode>", promotionCode, "</PromotionCode><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>");
                    builder.append(subTotal);
                    builder.append("</SubTotal><TaxesBystate>");
                    builder.append(taxesByState);
                    builder.append("</TaxesBystate><Time>");
                    HtmlAppender.appendPairs(builder, this.deliveryTime, "</Time><TotalPrice>", totalPrice, "</TotalPrice><UserEmail>");
                    orderXml = TagJoiner.join(builder, CheckoutFragment.userEmail, "</UserEmail><UserId>", userIdText, "</UserId></Orders><PostAction>InsertMobileOrderDetails</PostAction></PostOrderRequest>");
                }
            } else {
                // Every path that reaches the final append assigns both builder and closingTags,
                // whether it leaves the labelled block by break or by falling out of it.
                StringBuilder builder;
                String closingTags;
                // A delivery without a saved address sends the full address and inserts a new order;
                // every other case shares the mobile-order tail below.
                orderTail:
                {
                    String time;
                    if (CheckoutFragment.orderType.equalsIgnoreCase("Delivery")) {
                        // A null addressId2 is set to the fixed id. Because the static field keeps
                        // that value, a later signed-in delivery skips this branch and takes the
                        // path below.
                        if (CheckoutFragment.addressId2 == null) {
                            CheckoutFragment.addressId2 = "00000000-0000-0000-0000-000000000000";
                            builder = HtmlBuilder.buildFrom("</Items><Orders><Address><City>", addressCity, "</City><Country></Country><Line1>", addressFirstLine, "</Line1><Line2>");
                            builder.append(addressSecondLine);
                            builder.append("</Line2><State>");
                            HtmlAppender.appendPairs(builder, addressState, "</State><Zip>", addressZip, "</Zip></Address><AppId>");
                            builder.append(CheckoutFragment.appId);
                            builder.append("</AppId><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>");
                            builder.append(CheckoutFragment.companyId);
                            builder.append("</CompanyId><ConvenienceFee>");
                            builder.append(CheckoutFragment.convenienceFee);
                            builder.append("</ConvenienceFee><ConvenienceFeePercentage>");
                            HtmlAppender.appendPairs(builder, CheckoutFragment.convenienceFeePercentage, "</ConvenienceFeePercentage><CreateTime>", createTime, "</CreateTime><CreatedDate>");
                            HtmlAppender.appendPairs(builder, createdDate, "</CreatedDate><DeliveryDate>", deliveryDateText, "</DeliveryDate><DeliveryFee>");
                            HtmlAppender.appendPairs(builder, deliveryFee, "</DeliveryFee><EntityType>", entityType, "</EntityType><LocationId>");
                            HtmlAppender.appendPairs(builder, CheckoutFragment.locationId, "</LocationId><Name>", customerName, "</Name><Note>");
                            builder.append(noteText);
                            builder.append("</Note><OrderPaymentStatus>true</OrderPaymentStatus><OrderTip>");
                            builder.append(CheckoutFragment.extraDiscount);
                            builder.append("</OrderTip><PaymentMode>");
                            HtmlAppender.appendPairs(builder, CheckoutFragment.paymentMode, "</PaymentMode><PhoneNumber>", phone, "</PhoneNumber><Platforms>");
                            HtmlAppender.appendPairs(builder, platform, "</Platforms><PromotionCode>", promotionCode, "</PromotionCode><PromotionDiscountAmount>");
                            builder.append(promotionDiscount);
                            builder.append("</PromotionDiscountAmount><RestAddressId>");
                            HtmlAppender.appendPairs(builder, CheckoutFragment.addressId2, "</RestAddressId><SubTotal>", subTotal, "</SubTotal><TaxesBystate>");
                            builder.append(taxesByState);
                            builder.append("</TaxesBystate><Time>");
                            HtmlAppender.appendPairs(builder, this.deliveryTime, "</Time><TotalPrice>", totalPrice, "</TotalPrice><UserEmail>");
                            builder.append(CheckoutFragment.userEmail);
                            builder.append("</UserEmail><UserId>");
                            builder.append(userIdText);
                            closingTags = "</UserId></Orders><PostAction>InsertOrderDetails</PostAction></PostOrderRequest>";
                            // Skips the shared tail, which would otherwise append UserEmail and
                            // UserId a second time and end with the mobile PostAction.
                            break orderTail;
                        }
                        // When addressId2 is already set, only that id is sent and no Address
                        // element is written.
                        builder = b_2.a("</Items><Orders><AppId>");
                        builder.append(CheckoutFragment.appId);
                        builder.append("</AppId><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>");
                        builder.append(CheckoutFragment.companyId);
                        builder.append("</CompanyId><ConvenienceFee>");
                        builder.append(CheckoutFragment.convenienceFee);
                        builder.append("</ConvenienceFee><ConvenienceFeePercentage>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.convenienceFeePercentage, "</ConvenienceFeePercentage><CreateTime>", createTime, "</CreateTime><CreatedDate>");
                        HtmlAppender.appendPairs(builder, createdDate, "</CreatedDate><DeliveryDate>", deliveryDateText, "</DeliveryDate><DeliveryFee>");
                        HtmlAppender.appendPairs(builder, deliveryFee, "</DeliveryFee><EntityType>", entityType, "</EntityType><LocationId>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.locationId, "</LocationId><Name>", customerName, "</Name><Note>");
                        builder.append(noteText);
                        builder.append("</Note><OrderPaymentStatus>true</OrderPaymentStatus><OrderTip>");
                        builder.append(CheckoutFragment.extraDiscount);
                        builder.append("</OrderTip><PaymentMode>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.paymentMode, "</PaymentMode><PhoneNumber>", phone, "</PhoneNumber><Platforms>");
                        HtmlAppender.appendPairs(builder, platform, "</Platforms><PromotionCode>", promotionCode, "</PromotionCode><PromotionDiscountAmount>");
                        builder.append(promotionDiscount);
                        builder.append("</PromotionDiscountAmount><RestAddressId>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.addressId2, "</RestAddressId><SubTotal>", subTotal, "</SubTotal><TaxesBystate>");
                        builder.append(taxesByState);
                        builder.append("</TaxesBystate><Time>");
                        time = this.deliveryTime;
                    } else {
                        // A signed-in order that is not a delivery leaves DeliveryFee empty and
                        // sends the fixed RestAddressId.
                        builder = b_2.a("</Items><Orders><AppId>");
                        builder.append(CheckoutFragment.appId);
                        builder.append("</AppId><CompanyCategoryName>Munchem</CompanyCategoryName><CompanyId>");
                        builder.append(CheckoutFragment.companyId);
                        builder.append("</CompanyId><ConvenienceFee>");
                        builder.append(CheckoutFragment.convenienceFee);
                        builder.append("</ConvenienceFee><ConvenienceFeePercentage>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.convenienceFeePercentage, "</ConvenienceFeePercentage><CreateTime>", createTime, "</CreateTime><CreatedDate>");
                        HtmlAppender.appendPairs(builder, createdDate, "</CreatedDate><DeliveryDate>", deliveryDateText, "</DeliveryDate><DeliveryFee></DeliveryFee><EntityType>");
                        builder.append(entityType);
                        builder.append("</EntityType><LocationId>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.locationId, "</LocationId><Name>", customerName, "</Name><Note>");
                        builder.append(noteText);
                        builder.append("</Note><OrderPaymentStatus>true</OrderPaymentStatus><OrderTip>");
                        builder.append(CheckoutFragment.extraDiscount);
                        builder.append("</OrderTip><PaymentMode>");
                        HtmlAppender.appendPairs(builder, CheckoutFragment.paymentMode, "</PaymentMode><PhoneNumber>", phone, "</PhoneNumber><Platforms>");
                        HtmlAppender.appendPairs(builder, platform, "</Platforms><PromotionCode>", promotionCode, "</PromotionCode><PromotionDiscountAmount>");
                        HtmlAppender.appendPairs(builder, promotionDiscount, "</PromotionDiscountAmount><RestAddressId>00000000-0000-0000-0000-000000000000</RestAddressId><SubTotal>", subTotal, "</SubTotal><TaxesBystate>");
                        builder.append(taxesByState);
                        builder.append("</TaxesBystate><Time>");
                        time = this.deliveryTime;
                    }
                    // Shared tail for the two mobile-order paths: Time, TotalPrice, UserEmail and
                    // UserId.
                    HtmlAppender.appendPairs(builder, time, "</Time><TotalPrice>", totalPrice, "</TotalPrice><UserEmail>");
                    builder.append(CheckoutFragment.userEmail);
                    builder.append("</UserEmail><UserId>");
                    builder.append(userIdText);
                    closingTags = "</UserId></Orders><PostAction>InsertMobileOrderDetails</PostAction></PostOrderRequest>";
                }
                orderXml = builder.append(closingTags).toString();
            }
            // The body is the item section followed by the Orders section, which begins by closing
            // the outer Items element.
            String body = MessageBuilder.concat(requestXml, orderXml);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            // The body goes as UTF-8 text in a single POST. The entity's content type and the
            // request header are set separately.
            HttpPost httpPost = new HttpPost("https://orders.example/Services/OrderService.svc/json/PostXml?APIKEY=YOUR_API_KEY");
            StringEntity stringEntity = null;
            try {
                stringEntity = new StringEntity(body, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stringEntity.setContentType("text/xml");
            httpPost.setHeader("Content-Type", "application/xml;charset=UTF-8");
            httpPost.setEntity(stringEntity);
            HttpResponse httpResponse = null;
            try {
                httpResponse = httpClient.execute(httpPost);
                // The reply body is parsed as XML and the GenerateId element under its root is
                // read. Any exception is printed and leaves generatedId null, and httpResponse
                // null if execute itself failed.
                this.generatedId = xmlParser.getElementValue(xmlParser.parseDocument(EntityUtils.toString(httpResponse.getEntity())).getDocumentElement(), "GenerateId");
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Success depends only on the exact status-line text. The response passed in may be
            // null when execute threw.
            if (HttpStatusUtils.statusEquals(httpResponse, "HTTP/1.1 200 OK")) {
                CheckoutFragment.nameLookupMode = 1;
                return null;
            }
            CheckoutFragment.nameLookupMode = 2;
            return null;
        }
    }

    /**
     * Escapes the five XML special characters. The ampersand goes first so that the entities added
     * by later replacements are not escaped again; for example, a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. A null input returns null.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
