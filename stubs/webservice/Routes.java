/*
 * Stand-in part: the per-method table of the web-service stand-in (WebServiceStandIn), which stands
 * in for the business's web services. It says, for the methods that need it, which record document
 * a method reads or writes, which request fields filter, and whether it answers XML. A method with
 * no row here reads or writes its own document ("<Service>/<Method>[/<Action>]") and is a
 * get/add/update/delete by its name (Get…, Post…/Insert…, Put…/Update…, Delete…).
 */
package webservice;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Routes {
    static final String GET = "get", ADD = "add", UPDATE = "update", UPSERT = "upsert", DELETE = "delete", COUNT = "count";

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

    private static void get(String key, String doc, String... keys) {
        TABLE.put(norm(key), new Route(GET, doc, null, keys, false, null));
    }

    private static void xmlGet(String key) {
        TABLE.put(norm(key), new Route(GET, null, null, new String[0], true, null));
    }

    /** Answers {answer: [{"Count": n}]}: how many records of doc/list match the keys. */
    private static void count(String key, String doc, String list, String answer, String... keys) {
        TABLE.put(norm(key), new Route(COUNT, doc, list + "=" + answer, keys, false, null));
    }

    private static void write(String op, String key, String doc, String list, String idField, String... keys) {
        TABLE.put(norm(key), new Route(op, doc, list, keys, false, idField));
    }

    static {
        // Start: publish status and app details share one document (appDetailsList, ...).
        get("MobileAppService/CheckAppPublishStatus", "MobileAppService/getAppDetailsByAppId");
        // Pages: one page list (appPageDetails) for the app's pages and for a page by id.
        get("MobileAppService/GetAppPageDetailsByPageId", "MobileAppService/AppPageDetailsByAppId");
        get("MobileAppService/GetPageSettingsByPageType", null, "PageName");
        // Locations: one list (AppLocationsList) by app or by location.
        get("RestaurantAppService/RestaurantLocationAddressByLocationId", "RestaurantAppService/GetRestaurantLocationsJson");
        // Hours: the time periods with their hours, asked for in two ways.
        get("RestaurantAppService/GetRestaurantTimePeriodsNew",
                "RestaurantAppService/GetRestaurantHoursAndTimePeriodsByLocationId");
        // Menu: categories by location and order type; items by category ("Id" is the category).
        get("MobileAppService/GetNewMenuCategories", "MobileAppService/GetNewMenuCategoriesByLocationIdForImageUrls",
                "OrderType");
        get("MobileAppService/GetNewMenuCategoriesByLocationIdForImageUrls", null, "OrderType");
        get("MobileAppService/GetCategoryItemsByCategoryIdForImageUrl", null, "Id=CategoryId", "OrderType");
        // Gets that filter on fields not ending in "Id".
        get("MobileAppService/GetMenuDetailsByTypeAndId", null, "Subject");
        get("OrderService/GetExistingOrdersByUserEmail", null, "GuestEmail");
        get("UserService/GetExistPhoneNumber", null, "PhoneNumber");
        get("UserService/GetUserDetails", null, "Phonenumber", "Email");
        get("UserService/CheckexistedAddressforuser", null, "AddressType");
        get("ReportsService/GetOrderedUsersReportByAppId", null, "EntityType");
        // A user's addresses: added (flattened from <Address>) and deleted by id; the list reads them.
        TABLE.put(norm("UserService/PostXml/InsertMultipleAddress"), new Route(ADD, "UserService/GetUserAllAddressesByUserId",
                "UserAllAddressesListByUserId", new String[0], false, "AddressId", true));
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
        // Orders: a posted order is kept and its new id comes back as GenerateId.
        write(ADD, "OrderService/PostXml", null, "Orders", "GenerateId");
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
        // Answers read as XML although the request carries none (GET with query fields).
        xmlGet("PropertiesErrorMessagesService/MunchemPwdMail");
        xmlGet("PropertiesErrorMessagesService/AppointmentforProvider");
        xmlGet("PropertiesErrorMessagesService/UserAppointmentBooking");
        xmlGet("AutoCompleteService/GetCities");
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
