/*
 * Stand-in part: the per-method table of the web-service stand-in (WebServiceStandIn), which stands
 * in for the business's web services. It says, for the methods that need it, which record document
 * a method reads or writes, which request fields filter, and whether it answers XML; and the
 * answers computed from other documents (one-time codes, code checks, lists that show what was
 * posted elsewhere or leave it out). A method with
 * no row here reads or writes its own document ("<Service>/<Method>[/<Action>]") and is a
 * get/add/update/delete by its name (Get…, Post…/Insert…, Put…/Update…, Delete…).
 */
package webservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Routes {
    static final String GET = "get", ADD = "add", UPDATE = "update", UPSERT = "upsert", DELETE = "delete", COUNT = "count",
            CODE = "code", CHECK = "check";

    /** Another document's record by a field's value (for shaping records that name it). */
    interface Lookup {
        JsonObject find(String doc, String list, String field, String value);
    }

    /** Turns a stored record (the index-th of its list) into the shape a list's reader parses. */
    interface Shape {
        JsonObject apply(JsonObject record, int index, Lookup lookup);
    }

    /**
     * What a get takes from another document: "view" puts the records of from/fromList, shaped,
     * at the head of the answer's list "into" (newest first); "except" drops from that list each
     * item that a record of from/fromList matches by all pairs ("RecordField=ItemField", or
     * "RecordField=?RequestField").
     */
    static final class Join {
        final String from, fromList, into;
        final Shape shape;
        final String[] pairs;
        /** A view whose records follow the list's own, oldest first (a thread's comments). */
        boolean after;

        Join(String from, String fromList, String into, Shape shape, String[] pairs) {
            this.from = from;
            this.fromList = fromList;
            this.into = into;
            this.shape = shape;
            this.pairs = pairs;
        }
    }

    static final class Route {
        final String op;
        /** Data key of the document it reads/writes; null: the method's own key. */
        final String doc;
        /** List of that document a write goes to ("A/B": list B inside object A); null: "Records". */
        final String list;
        /**
         * Filter fields, "RequestField" or "RequestField=RecordField": a get filters by these and
         * by every request field ending in "Id"; a write given these finds its records by them only.
         */
        final String[] keys;
        final boolean xml;
        /** Field an add fills with a new id when the request leaves it empty. */
        final String idField;
        /** Whether the posted record's nested objects are lifted into it (Address{Line1…} → Line1…). */
        final boolean flat;
        /** The service's status for a write done (null: by op), or for a check passed. */
        String done;
        /** A check's answer when no record matches. */
        String refused;
        /** Field an add fills with the time of the write. */
        String stamp;
        /** A get's records that carry Latitude/Longitude/Miles: Miles from the request's point, nearest first. */
        boolean byDistance;
        /** A write's answer shaped from the stored record (instead of the record and its status). */
        Shape answer;
        final List<Join> joins = new ArrayList<>();

        Route done(String message) {
            done = message;
            return this;
        }

        Route stamp(String field) {
            stamp = field;
            return this;
        }

        Route answer(Shape shape) {
            answer = shape;
            return this;
        }

        Route view(String from, String fromList, String into, Shape shape) {
            joins.add(new Join(from, fromList, into, shape, null));
            return this;
        }

        Route viewAfter(String from, String fromList, String into, Shape shape) {
            view(from, fromList, into, shape);
            joins.get(joins.size() - 1).after = true;
            return this;
        }

        Route except(String from, String fromList, String into, String... pairs) {
            joins.add(new Join(from, fromList, into, null, pairs));
            return this;
        }

        Route(String op, String doc, String list, String[] keys, boolean xml, String idField) {
            this(op, doc, list, keys, xml, idField, false);
        }

        Route(String op, String doc, String list, String[] keys, boolean xml, String idField, boolean flat) {
            this.op = op;
            this.doc = doc;
            this.list = list;
            this.keys = keys;
            this.xml = xml;
            this.idField = idField;
            this.flat = flat;
        }
    }

    private static final Map<String, Route> TABLE = new LinkedHashMap<>();

    private static Route get(String key, String doc, String... keys) {
        Route r = new Route(GET, doc, null, keys, false, null);
        TABLE.put(norm(key), r);
        return r;
    }

    private static void xmlGet(String key) {
        TABLE.put(norm(key), new Route(GET, null, null, new String[0], true, null));
    }

    /** Answers {answer: [{"Count": n}]}: how many records of doc/list match the keys. */
    private static void count(String key, String doc, String list, String answer, String... keys) {
        TABLE.put(norm(key), new Route(COUNT, doc, list + "=" + answer, keys, false, null));
    }

    private static Route write(String op, String key, String doc, String list, String idField, String... keys) {
        Route r = new Route(op, doc, list, keys, false, idField);
        TABLE.put(norm(key), r);
        return r;
    }

    static {
        // Start: publish status and app details share one document (appDetailsList, ...).
        get("MobileAppService/CheckAppPublishStatus", "MobileAppService/getAppDetailsByAppId");
        // Pages: one page list (appPageDetails) for the app's pages and for a page by id.
        get("MobileAppService/GetAppPageDetailsByPageId", "MobileAppService/AppPageDetailsByAppId");
        get("MobileAppService/GetPageSettingsByPageType", null, "PageName");
        // Locations: one list (AppLocationsList) by app or by location.
        get("RestaurantAppService/RestaurantLocationAddressByLocationId", "RestaurantAppService/GetRestaurantLocationsJson");
        // Nearby locations: each one's distance from the posted Latitude/Longitude, nearest first.
        get("MobileAppService/GetNewNearByAppLocationsByAppId", null).byDistance = true;
        // Hours: GetRestaurantTimePeriodsNew (one record a time period) and
        // GetRestaurantHoursAndTimePeriodsByLocationId (one record a period's weekday) have their own documents.
        // Menu: categories by location and order type; items by category ("Id" is the category).
        // GetNewMenuCategories answers its own document: "MenuList", each category with its "Item"s nested.
        get("MobileAppService/GetNewMenuCategories", null, "OrderType");
        get("MobileAppService/GetNewMenuCategoriesByLocationIdForImageUrls", null, "OrderType");
        get("MobileAppService/GetCategoryItemsByCategoryIdForImageUrl", null, "Id=CategoryId", "OrderType");
        // Gets that filter on fields not ending in "Id".
        get("MobileAppService/GetMenuDetailsByTypeAndId", null, "Subject");
        get("OrderService/GetExistingOrdersByUserEmail", null, "GuestEmail");
        get("UserService/GetExistPhoneNumber", null, "PhoneNumber");
        get("UserService/GetUserDetails", null, "Phonenumber=PhoneNo", "Email=UserEmail");
        get("UserService/CheckexistedAddressforuser", null, "AddressType");
        get("ReportsService/GetOrderedUsersReportByAppId", null, "EntityType");
        // Delivery check: the location's zones that hold the posted address's zip (none: the
        // document's own all-zero ZoneId, "no zone").
        get("DeliveryZoneService/GetXml/CheckRestaurantDelivery", null, "Zip");
        // A user's addresses: added (flattened from <Address>) and deleted by id; the list reads them.
        TABLE.put(norm("UserService/PostXml/InsertMultipleAddress"), new Route(ADD, "UserService/GetUserAllAddressesByUserId",
                "UserAllAddressesListByUserId", new String[0], false, "AddressId", true));
        TABLE.put(norm("UserService/UpdateXml/UpdateMultipleAddress"), new Route(UPDATE, "UserService/GetUserAllAddressesByUserId",
                "UserAllAddressesListByUserId", new String[] {"AddressId"}, false, null, true));
        write(DELETE, "UserService/DeleteMultipleAddresses", "UserService/GetUserAllAddressesByUserId",
                "UserAllAddressesListByUserId", null, "AddressId");
        // Devices for notifications: InsertAppDevice adds to what GetDevices lists; the two
        // updates change (or add) the device with that DeviceReqId.
        write(ADD, "AppNotificationService/InsertAppDevice", "AppNotificationService/GetDevices",
                "NotificationDeviceList", "DeviceId");
        write(UPSERT, "AppNotificationService/UpdateLocationForDevice", "AppNotificationService/GetDevices",
                "NotificationDeviceList", null, "DeviceReqId");
        write(UPSERT, "AppNotificationService/UpdateUserinfoToDevice", "AppNotificationService/GetDevices",
                "NotificationDeviceList", null, "DeviceReqId");
        // User preferences: the first save posts, later saves put; the screen reads them back.
        write(ADD, "UserPreferenceService/PostXml", "UserPreferenceService/GetXml/MunchemUserPreferencesByUserId",
                "MunchemUserPreferencesList/MunchemUserPreferences", null);
        write(UPDATE, "UserPreferenceService/PutXml", "UserPreferenceService/GetXml/MunchemUserPreferencesByUserId",
                "MunchemUserPreferencesList/MunchemUserPreferences", null, "UserId");
        // Users: a registration (any InsertAction) is the user a later sign-in finds by e-mail.
        get("UserService/GetXml/UserDetailsByUserEmail", null, "UserEmail");
        write(ADD, "UserRegistrationService/PostXml", "UserService/GetXml/UserDetailsByUserEmail",
                "AlreadyUserEmailList/User", "UserId");
        // Sign-in by text message: a code issued at random per phone number, kept in this
        // method's document (list OTPCodes; WebServiceStandIn.otpCode(phone) reads the last one).
        TABLE.put(norm("UserService/GenerateRandomCode"), new Route(CODE, null, "OTPCodes", new String[] {"Phone"}, false, "OTPSId"));
        // Registration by phone: the new user (address lifted in) is who GetUserDetails finds.
        TABLE.put(norm("UserRegistrationService/InsertUserAccount"), new Route(ADD, "UserService/GetUserDetails",
                "UserProfileList", new String[0], false, "UserId", true).done("Successfully Registered"));
        // The profile reads those users by UserId, and its save (UpdateXml, UpdateUserProfile) updates the user.
        get("UserService/GetUserProfile", "UserService/GetUserDetails");
        write(UPDATE, "UserService/UpdateXml/UpdateUserProfile", "UserService/GetUserDetails", "UserProfileList", null, "UserId");
        // A company admin's (staff member's) profile save: the same user record, its own action.
        write(UPDATE, "UserService/UpdateXml/AdminProfileUpdatefromApps", "UserService/GetUserDetails", "UserProfileList", null, "UserId");
        // The profile's check whether a phone number is another user's: the users with that number.
        get("UserService/GetXml/ExistPhoneNumberSelect", null, "PhoneNumber=PhoneNo")
                .view("UserService/GetUserDetails", "UserProfileList", "ExistPhoneNumberList/ExistPhoneNumber", Routes::phoneOwner);
        // Promotion codes: a code is valid at a location when the location's coupons hold it.
        Route promo = new Route(CHECK, "PromotionCodeService/RestaurantPromotionCodes", "AllPromotionCodeList",
                new String[] {"PromoCode", "LocationId"}, false, null).done("Valid Promotion Code");
        promo.refused = "Invalid Promotion Code";
        TABLE.put(norm("PromotionCodeService/ValidatePromotionCode"), promo);
        // Orders: a posted order is kept and its new id comes back as GenerateId; a user's order
        // history lists the posted orders in the history's shape.
        write(ADD, "OrderService/PostXml", null, "Orders", "GenerateId").stamp("PostedDate");
        get("OrderService/GetXml/AllOrdersByUserIdandAppId", null)
                .view("OrderService/PostXml", "Orders", "GetUserOrdersList/Order", Routes::order);
        // The home's My Orders (JSON): the same posted orders, ahead of the data's own, in its shape.
        get("OrderService/GetAllOrdersByUserIdandAppId", null)
                .view("OrderService/PostXml", "Orders", "GetUserOrdersList", Routes::orderJson);
        // An order's details (by the history's NewOrderId): one GetOrderedList entry per line.
        get("OrderService/GetOrderDetailsByNewOrderId", null)
                .view("OrderService/PostXml", "Orders", "GetOrderedList", Routes::orderLines);
        // Re-order (CheckoutActivity.startReorder) reads the same lines by NewOrderId.
        get("OrderService/GetNewOrderDetails", null)
                .view("OrderService/PostXml", "Orders", "GetOrderedList", Routes::orderLines);
        // An order left unpaid (payment cancelled or failed) is deleted by its new order id, the GenerateId it was posted under.
        write(DELETE, "OrderService/DeleteXml/DeleteOrderByNewOrderId", "OrderService/PostXml", "Orders", null, "NeworderId=GenerateId");
        write(DELETE, "OrderService/DeleteOrderByNewOrderId", "OrderService/PostXml", "Orders", null, "NeworderId=GenerateId");
        // Table reservations: a booked slot (same table, date and start time) is no longer offered.
        get("RestaurantAppService/GetXml/GetLocationTimesByLocationId", null)
                .except("RestaurantAppService/PostXml", "Records", "RestaurantHoursList/RestaurantHours",
                        "TableId=?TableId", "Date=?Date", "StartTime=FromHour");
        // A user's reservations ("My Reservations"): the tables booked through RestaurantAppService/PostXml.
        get("Appointmentservice/GetXml/ReservedTablesByUserIdandAppId", null)
                .view("RestaurantAppService/PostXml", "Records", "AppointmentList/Appointment", Routes::reservation);
        // Talk: a posted talk (new TalkId, time) is listed with the app's talks.
        write(ADD, "TalkService/PostXml/InsertTalkProcess", "TalkService/PostXml", null, "TalkId").stamp("CreatedDateTime");
        get("TalkService/GetXml/TalksSelectByAppId", null)
                .view("TalkService/PostXml", "Records", "TalksListByAppId/Talk", Routes::talk);
        // A talk's comments: a posted comment is kept beside the posted talks and listed after the
        // talk's earlier comments, with the commenter's first name from the user records.
        write(ADD, "TalkService/PostXml/InsertTalkComments", "TalkService/PostXml", "Comments", null);
        get("TalkService/GetXml/TalkCommentsSelectByTalkId", null)
                .viewAfter("TalkService/PostXml", "Comments", "TalkCommentsListByTalkId/TalkComment", Routes::talkComment);
        // Sharing with contacts (UserPointsService/PostXml): the shared values are kept, and the answer
        // lists each posted SharedValue with the Message the data gives for its SharedType.
        write(ADD, "UserPointsService/PostXml/InsertUserPointsForSharedvalues", "UserPointsService/PostXml", "SharedValues", null)
                .answer(Routes::sharedValues);
        // E-mail and text club: the check counts the subscribers with that e-mail or phone number,
        // the insert adds one, the text-club unsubscribe removes one.
        write(ADD, "UserService/InsertEmailSubscriber", "UserService/EmailandTextSubscribers", "EmailandTextSubscribers",
                null);
        count("UserService/CheckEmailorTextClubPhoneNumber/CheckMunchemEmail", "UserService/EmailandTextSubscribers",
                "EmailandTextSubscribers", "AlreadyUserEmailList", "UserEmail=Email", "AppId");
        count("UserService/CheckEmailorTextClubPhoneNumber/CheckPhoneNumbers", "UserService/EmailandTextSubscribers",
                "EmailandTextSubscribers", "AlreadyUserEmailList", "PhoneNumber", "AppId");
        write(DELETE, "MailChimpservice/DeleteEmailcamapignList/DeleteMunchemTextClubPhoneNumber",
                "UserService/EmailandTextSubscribers", "EmailandTextSubscribers", null, "Email=PhoneNumber", "AppId");
        // Preferences' unsubscribe: the posted subscription status (Subscription false, nested fields lifted) is
        // kept per e-mail (per UserId when signed in), changed in place when posted again.
        TABLE.put(norm("UserService/UpdateXml/UserSubscriptionStatusUpdateByContactId"), new Route(UPSERT,
                "UserService/UserSubscriptionStatus", "UserSubscriptions", new String[] {"UserEmail"}, false, null, true));
        TABLE.put(norm("UserService/UpdateXml/UserSubscriptionStatusUpdate"), new Route(UPSERT,
                "UserService/UserSubscriptionStatus", "UserSubscriptions", new String[] {"UserId"}, false, null, true));
        // Answers read as XML although the request carries none (GET with query fields).
        xmlGet("PropertiesErrorMessagesService/MunchemPwdMail");
        xmlGet("PropertiesErrorMessagesService/AppointmentforProvider");
        xmlGet("PropertiesErrorMessagesService/UserAppointmentBooking");
        xmlGet("AutoCompleteService/GetCities");
    }

    /** A posted order ({Items:{Items:[…]}, Orders:{…}}) as an order of the user's order history. */
    static JsonObject order(JsonObject posted, int index, Lookup lookup) {
        JsonObject o = object(posted, "Orders");
        JsonObject out = new JsonObject();
        out.addProperty("GenerateId", text(posted, "GenerateId"));
        out.addProperty("NewOrderId", String.valueOf(1001 + index));
        out.addProperty("AppId", text(o, "AppId"));
        out.addProperty("UserId", text(o, "UserId"));
        // The history reads RestaurantOrder's fields as text nodes: empty ones are left out.
        JsonObject restaurant = new JsonObject();
        JsonObject app = lookup.find("MobileAppService/getAppDetailsByAppId", "appDetailsList", "AppId", text(o, "AppId"));
        JsonObject location = lookup.find("MobileAppService/GetNewNearByAppLocationsByAppId", "GetNearByAppLocationsList",
                "LocationId", text(o, "LocationId"));
        put(restaurant, "CompanyId", text(app, "CompanyId"));
        put(restaurant, "AppId", text(o, "AppId"));
        put(restaurant, "LocationId", text(o, "LocationId"));
        put(restaurant, "AppName", text(app, "AppName"));
        JsonObject address = new JsonObject();
        for (String f : new String[] {"City", "Line1", "Line2", "State", "Zip"}) {
            put(address, f, text(location, f));
        }
        restaurant.add("Address", address);
        out.add("RestaurantOrder", restaurant);
        List<String> names = new ArrayList<>();
        int quantity = 0;
        JsonElement items = object(posted, "Items").get("Items");
        JsonArray lines = items == null ? new JsonArray() : items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
        if (items != null && items.isJsonObject()) {
            lines.add(items);
        }
        for (JsonElement line : lines) {
            if (line.isJsonObject()) {
                names.add(text(line.getAsJsonObject(), "ItemName"));
                try {
                    quantity += Integer.parseInt(text(line.getAsJsonObject(), "Quantity").trim());
                } catch (NumberFormatException ignored) {
                    // a line without a count adds none
                }
            }
        }
        out.addProperty("ItemName", String.join(", ", names));
        out.addProperty("Quantity", String.valueOf(quantity));
        out.addProperty("ItemPrice", text(o, "SubTotal"));
        out.addProperty("TotalPrice", text(o, "TotalPrice"));
        out.addProperty("CreatedDate", text(o, "CreatedDate").isEmpty() ? text(posted, "PostedDate") : text(o, "CreatedDate"));
        for (String f : new String[] {"EntityType", "Phone", "PhoneNumber", "TimePeriodId", "DeliveryDate", "Time"}) {
            out.addProperty(f, text(o, f));
        }
        out.addProperty("ItemState", text(o, "OrderStatus"));
        return out;
    }

    /** A posted order as a row of the JSON order history: Company{Phone} and every RestaurantOrder field it reads. */
    static JsonObject orderJson(JsonObject posted, int index, Lookup lookup) {
        JsonObject o = order(posted, index, lookup);
        JsonObject r = o.getAsJsonObject("RestaurantOrder");
        for (String f : new String[] {"GenerateId", "NewOrderId", "TimePeriodId", "ItemName", "TotalPrice", "Quantity", "ItemState",
                "Time", "EntityType", "PhoneNumber", "CompanyId", "AppId", "LocationId", "AppName"}) {
            r.addProperty(f, text(r.has(f) ? r : o, f));
        }
        r.addProperty("DeliveryDatestr", text(o, "DeliveryDate"));
        r.add("Address", object(object(posted, "Orders"), "Address"));
        JsonObject location = lookup.find("MobileAppService/GetNewNearByAppLocationsByAppId", "GetNearByAppLocationsList",
                "LocationId", text(r, "LocationId"));
        JsonObject company = new JsonObject();
        company.addProperty("Phone", text(location, "ContactNumber1"));
        JsonObject out = new JsonObject();
        out.addProperty("UserId", text(o, "UserId"));
        out.addProperty("AppId", text(o, "AppId"));
        out.add("Company", company);
        out.add("RestaurantOrder", r);
        return out;
    }

    /** Key of a shaped record that stands for several: the records in its array (see WebServiceStandIn.join). */
    static final String EACH = "*";

    /**
     * A posted order as its details' entries: one per line, with the order's amounts and the line
     * as Item (unit Price = the posted line total / Quantity), under the history's NewOrderId.
     */
    static JsonObject orderLines(JsonObject posted, int index, Lookup lookup) {
        JsonObject o = object(posted, "Orders");
        JsonElement items = object(posted, "Items").get("Items");
        JsonArray lines = items == null ? new JsonArray() : items.isJsonArray() ? items.getAsJsonArray() : new JsonArray();
        if (items != null && items.isJsonObject()) {
            lines.add(items);
        }
        JsonArray out = new JsonArray();
        for (JsonElement line : lines) {
            if (!line.isJsonObject()) {
                continue;
            }
            JsonObject l = line.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("NewOrderId", String.valueOf(1001 + index));
            entry.addProperty("GenerateId", text(posted, "GenerateId"));
            for (String f : new String[] {"SubTotal", "OrderTip", "PromotionCode", "PromotionDiscountAmount", "DeliveryFee",
                    "PaymentMode", "ConvenienceFee", "MileageCharge"}) {
                put(entry, f, text(o, f));
            }
            put(entry, "TaxesByOrder", text(o, "TaxesBystate"));
            put(entry, "ContactNumber1", text(o, "PhoneNumber"));
            JsonObject item = new JsonObject();
            item.addProperty("ItemId", text(l, "ItemId"));
            item.addProperty("ItemName", text(l, "ItemName"));
            item.addProperty("Quantity", text(l, "Quantity"));
            item.addProperty("TimePeriodId", text(l, "TimePeriodId"));
            try {
                double unit = Double.parseDouble(text(l, "Price")) / Integer.parseInt(text(l, "Quantity").trim());
                item.addProperty("Price", String.format(Locale.US, "%.2f", unit));
            } catch (RuntimeException e) {
                item.addProperty("Price", text(l, "Price"));
            }
            // The posted options name only their ids: the line comes back without variations/options.
            item.add("variations", new JsonArray());
            item.add("Options", new JsonArray());
            entry.add("Item", item);
            out.add(entry);
        }
        JsonObject each = new JsonObject();
        each.add(EACH, out);
        return each;
    }

    /** A posted table booking as a row of the user's reservations, with the location's address. */
    static JsonObject reservation(JsonObject posted, int index, Lookup lookup) {
        JsonObject location = lookup.find("RestaurantAppService/GetRestaurantLocationsJson", "AppLocationsList", "LocationId",
                text(posted, "LocationId"));
        JsonObject app = lookup.find("MobileAppService/getAppDetailsByAppId", "appDetailsList", "CompanyId", text(posted, "CompanyId"));
        JsonObject out = new JsonObject();
        out.addProperty("AppointmentId", String.valueOf(1 + index));
        out.addProperty("UserId", text(posted, "UserId"));
        out.addProperty("Date", text(posted, "Date"));
        out.addProperty("TimeStart", text(posted, "StartTime"));
        out.addProperty("PartySize", text(posted, "PartySize"));
        out.addProperty("Status", "Booked");
        out.addProperty("CompanyName", text(app, "CompanyName"));
        for (String f : new String[] {"Line1", "City", "State", "Zip"}) {
            out.addProperty(f, text(object(location, "Address"), f));
        }
        out.addProperty("Phone", text(location, "ContactNumber1"));
        return out;
    }

    /**
     * A posted share ({UserSharedValues:{UserSharedValues:[{SharedType, SharedValue}…]}}) as the
     * service's answer: UserpointSharedValueSuccessList/UserpointSharedValue, one entry a shared value,
     * its Message from the data's document for the method (the entry with that SharedType).
     */
    static JsonObject sharedValues(JsonObject posted, int index, Lookup lookup) {
        JsonElement values = object(posted, "UserSharedValues").get("UserSharedValues");
        JsonArray shared = values == null ? new JsonArray() : values.isJsonArray() ? values.getAsJsonArray() : new JsonArray();
        if (values != null && values.isJsonObject()) {
            shared.add(values);
        }
        JsonArray entries = new JsonArray();
        for (JsonElement v : shared) {
            if (v.isJsonObject()) {
                JsonObject message = lookup.find("UserPointsService/PostXml/InsertUserPointsForSharedvalues",
                        "UserpointSharedValueSuccessList/UserpointSharedValue", "SharedType", text(v.getAsJsonObject(), "SharedType"));
                JsonObject entry = new JsonObject();
                entry.addProperty("SharedValue", text(v.getAsJsonObject(), "SharedValue"));
                entry.addProperty("Message", text(message, "Message"));
                entries.add(entry);
            }
        }
        JsonObject list = new JsonObject();
        list.add("UserpointSharedValue", entries);
        JsonObject out = new JsonObject();
        out.add("UserpointSharedValueSuccessList", list);
        return out;
    }

    /** A user record as an entry of the phone-number check: the user's id and number. */
    static JsonObject phoneOwner(JsonObject user, int index, Lookup lookup) {
        JsonObject out = new JsonObject();
        out.addProperty("UserId", text(user, "UserId"));
        out.addProperty("PhoneNo", text(user, "PhoneNo"));
        return out;
    }

    /** A posted talk as a talk of the app's list, with the poster's name from the user records. */
    static JsonObject talk(JsonObject posted, int index, Lookup lookup) {
        JsonObject user = lookup.find("UserService/GetUserDetails", "UserProfileList", "UserId", text(posted, "UserId"));
        JsonObject out = new JsonObject();
        out.addProperty("AppId", text(posted, "AppId"));
        out.addProperty("TalkId", text(posted, "TalkId"));
        out.addProperty("UserId", text(posted, "UserId"));
        out.addProperty("UserName", (text(user, "FirstName") + " " + text(user, "LastName")).trim());
        out.addProperty("UserPicture", text(posted, "UserPicture"));
        out.addProperty("Comments", text(posted, "Comments"));
        out.addProperty("CommentsCount", "0");
        out.addProperty("LikesCount", "0");
        // The talk list reads the time as "yyyy-MM-ddTHH:mm:ss" (TalkAdapter cuts month, day and time from it).
        String stamp = text(posted, "CreatedDateTime");
        try {
            stamp = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(
                    new java.text.SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).parse(stamp));
        } catch (java.text.ParseException e) {
            // a time in another form is passed on as it is
        }
        out.addProperty("CreatedDateTime", stamp);
        return out;
    }

    /** A posted comment ({Comments, TalkId, UserId}) as a comment of the talk, with the commenter's first name. */
    static JsonObject talkComment(JsonObject posted, int index, Lookup lookup) {
        JsonObject user = lookup.find("UserService/GetUserDetails", "UserProfileList", "UserId", text(posted, "UserId"));
        JsonObject out = new JsonObject();
        out.addProperty("TalkId", text(posted, "TalkId"));
        out.addProperty("UserId", text(posted, "UserId"));
        out.addProperty("FirstName", text(user, "FirstName"));
        out.addProperty("Comments", text(posted, "Comments"));
        return out;
    }

    private static JsonObject object(JsonObject o, String name) {
        JsonElement v = o == null ? null : o.get(name);
        return v != null && v.isJsonObject() ? v.getAsJsonObject() : new JsonObject();
    }

    static String text(JsonObject o, String name) {
        if (o == null) {
            return "";
        }
        JsonElement v = o.get(name);
        if (v == null) {
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    v = e.getValue();
                }
            }
        }
        return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    private static void put(JsonObject o, String name, String value) {
        if (!value.trim().isEmpty()) {
            o.addProperty(name, value);
        }
    }

    static String norm(String key) {
        return key.toLowerCase(Locale.ROOT);
    }

    /** The row for service/method/action or service/method, else the default by name. */
    static Route find(String service, String method, String action) {
        String base = norm(service + "/" + method);
        Route r = action == null ? null : TABLE.get(base + "/" + norm(action));
        if (r == null) {
            r = TABLE.get(base);
        }
        if (r == null) {
            r = new Route(opByName(method), null, null, new String[0], false, null);
        }
        return r;
    }

    static String opByName(String method) {
        String m = norm(method);
        if (m.startsWith("delete")) {
            return DELETE;
        }
        if (m.startsWith("update") || m.startsWith("put")) {
            return UPDATE;
        }
        if (m.startsWith("post") || m.startsWith("insert") || m.startsWith("send") || m.startsWith("add")) {
            return ADD;
        }
        return GET;
    }

    private Routes() {
    }
}
