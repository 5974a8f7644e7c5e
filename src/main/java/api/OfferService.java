package api;

import app.model.ChoiceResponse;
import app.model.OptionTypeResponse;
import api.ApiCall;
import offers.OfferResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The offer and item-option methods of the business's JSON web services, relative to
 * {@link ApiClient}'s base URL.
 */
public interface OfferService {
    /**
     * Returns a plain Retrofit Call; checkOffer below asks the same endpoint with the same queries
     * as an ApiCall.
     */
    @GET("OfferService.svc/json/CheckOfferExist")
    Call<OfferResponse> checkOfferExist(@Query("LocationId") String locationId, @Query("Id") String id,
                                        @Query("Action") String action, @Query("APIKEY") String apiKey);

    /**
     * getMenuStatus asks this endpoint with the same queries as a plain Call, so a change here
     * likely belongs there too.
     */
    @GET("MobileAppService.svc/json/GetItemOptionTypes")
    ApiCall<OptionTypeResponse> getOptionTypes(@Query("LocationId") String locationId, @Query("ItemId") String itemId,
                                               @Query("APIKEY") String apiKey);

    // The same three methods as the item-details screens of the other layout call them.
    @GET("OfferService.svc/json/CheckOfferExist")
    ApiCall<OfferResponse> checkOffer(@Query("LocationId") String locationId, @Query("Id") String id,
                                      @Query("Action") String action, @Query("APIKEY") String apiKey);

    @GET("MobileAppService.svc/json/GetItemOptionTypes")
    Call<OptionTypeResponse> getMenuStatus(@Query("LocationId") String locationId, @Query("ItemId") String itemId,
                                           @Query("APIKEY") String apiKey);

    /**
     * getChoices is the ApiCall form of this endpoint. Unlike the others it sends no LocationId.
     */
    @GET("MobileAppService.svc/json/GetCrossSellChoicesByItemId")
    Call<ChoiceResponse> getMenuItems(@Query("ItemId") String itemId, @Query("APIKEY") String apiKey);

    @GET("MobileAppService.svc/json/GetCrossSellChoicesByItemId")
    ApiCall<ChoiceResponse> getChoices(@Query("ItemId") String itemId, @Query("APIKEY") String apiKey);

    /**
     * The parameter order differs from the other methods, with the key first, so callers must pass
     * arguments in this order.
     */
    @GET("AppNotificationService.svc/json/GetNotificationsByDeviceId")
    ApiCall<models.NotificationsResponse> fetchNotifications(@Query("APIKEY") String apiKey, @Query("DeviceId") String deviceId,
                                                             @Query("AppId") String appId);
}
