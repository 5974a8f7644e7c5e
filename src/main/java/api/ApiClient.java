package api;


import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import network.ServiceRequest;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client for the business's JSON web services, on the app's base URL
 * ({@link ServiceRequest#BASE_URL}). Service interfaces ({@link OfferService}) may return a
 * Retrofit {@code Call} or an {@link ApiCall}.
 */
public class ApiClient {
    /**
     * Created on the first getClient call and shared afterwards.
     */
    private static ApiClient client;
    private final Retrofit retrofit;

    private ApiClient() {
        // Without the ApiCall adapter, Retrofit rejects service methods that return ApiCall when
        // they are called. Gson turns the JSON bodies into the declared response types.
        retrofit = new Retrofit.Builder()
                .baseUrl(ServiceRequest.BASE_URL)
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Synchronized so that two threads asking at once still get one shared client.
     */
    public static synchronized ApiClient getClient() {
        if (client == null) {
            client = new ApiClient();
        }
        return client;
    }

    public <S> S create(Class<S> service) {
        return retrofit.create(service);
    }

    /**
     * Same as create.
     */
    public <S> S createService(Class<S> service) {
        return retrofit.create(service);
    }

    /** Lets a service method return {@link ApiCall} around Retrofit's call. */
    static final class ApiCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null leaves the type to Retrofit's other adapter factories. A raw ApiCall
            // without a type argument is not taken.
            if (getRawType(returnType) != ApiCall.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // The type Gson converts the body to, e.g. OfferResponse for ApiCall<OfferResponse>.
            // The upper bound also handles wildcards such as ApiCall<? extends OfferResponse>.
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, ApiCall<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public ApiCall<Object> adapt(Call<Object> call) {
                    return new ApiCall<Object>(call);
                }
            };
        }
    }
}
