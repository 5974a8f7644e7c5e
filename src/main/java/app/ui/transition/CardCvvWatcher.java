/*
 * One class serves many unrelated roles, chosen by the int type set at construction and the object
 * stored in target; each method casts target to the type it needs, so a method works only on an
 * instance built for that role. Roles include Reed-Solomon decoding over GaloisField or GenericGF
 * polynomials (syndromes, Euclidean solving for locator and evaluator, root search, magnitudes,
 * applying corrections), lock-guarded Session state changes, a per-key store of app event states,
 * cached pattern matching, location task dispatch, and small delegates for latches, callbacks,
 * views and bitmap transcoding. correctBytes runs on a type 16 instance, whose target is an inner
 * type 15 instance over GaloisField.SMALL_FIELD that runs correctErrors, euclideanErrorLocator,
 * findErrorLocations and computeErrorMagnitudes.
 */
package app.ui.transition;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.menu.ProgressHudFactory2;

import app.barcode.GenericGFPoly;

import app.galois.GaloisField;
import app.galois.GaloisPoly;
import app.galois.ReedSolomonException;

import locale.LocaleManager;
import locale.LocaleSettings;

import locationservices.ImageCache;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.ArrayUtils;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import messaging.Instance;

import callbacks.TaskCallback;

import locationservices.LocationContext;
import locationservices.LocationSettingsCallback;
import locationservices.LocationSettingsService;

import listeners.ChangeListener;
import listeners.ErrorListener;

import safety.CrashShield;

import map.remote.UiSettingsDelegate;

import modulus.GenericGF;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationSettingsRequest;
import location.Permissions;

import rules.Rule;

import okhttp3.Call;
import okhttp3.Callback;
import java.util.logging.Logger;
import okhttp3.Response;

import regex.PatternCache;

import com.google.android.gms.common.Feature;
import connection.State;

import com.google.zxing.ChecksumException;

import maps.RemoteMapException;

import sdk.FacebookSdk;

import session.EventSink;
import app.alerts.Readiness;
import session.Session;
import session.StateHolder;

import com.bumptech.glide.load.Options;

import appevents.AccessTokenAppIdPair;
import appevents.AppEvent;
import appevents.AppEventMap;
import appevents.AppEventStorage;
import appevents.AppEventsState;

import common.Account;
import common.ApiClient;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import com.bumptech.glide.load.engine.Resource;

import visibility.VisibilityController;

import tasks.OnCompleteListener;
import tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import tasks.TaskCompletionSource;

import lifecycle.CallbackHolder;
import lifecycle.DelegateCallback;
import lifecycle.Listener;

import storage.FileCache;

import attribution.AttributionIdentifiers;

public class CardCvvWatcher implements TaskCallback, ResourceTranscoder<Bitmap, BitmapDrawable>, EventSink, StateHolder, ChangeListener, ErrorListener, OnSuccessListener, OnCompleteListener, Callback {

    /**
     * Role code; onTaskComplete and performTask switch on it, and each constructor sets it
     * together with the matching target.
     */
    public int type;
	/**
	 * The single backing object for the current role; its runtime class must match what the called
	 * method casts it to, or that method throws ClassCastException.
	 */
	public Object target;

    /**
     * Builds the roles whose target is created here rather than passed in. 12 gets a one-count
     * latch, 19 a PatternCache of capacity 100, and 17 GenericGF.DEFAULT_FIELD. 16 gets a nested
     * type 15 instance over GaloisField.SMALL_FIELD, which correctBytes uses. Any other value gets
     * an empty HashMap of event states keyed by AccessTokenAppIdPair.
     */
    public CardCvvWatcher(int i) {
        this.type = i;

        if (type == 12) {
            target = new CountDownLatch(1);
            return;
        }
        if (type == 19) {
            target = new PatternCache(100);
            return;
        }
        if (type != 16) {
            if (type != 17) {
                target = new HashMap<AccessTokenAppIdPair, AppEventsState>();
                return;
            } else {
                target = GenericGF.DEFAULT_FIELD;
                return;
            }
        }
        target = new CardCvvWatcher(GaloisField.SMALL_FIELD);
    }

    /**
     * Solves the key equation by the extended Euclidean algorithm: it repeatedly divides the
     * previous remainder by the current one, tracks t, the cofactor of b, and stops once the
     * remainder's degree drops below R/2. With R = 4 the loop stops at degree 1 or lower. Returns
     * {sigma, omega}, the error locator and evaluator, both scaled so sigma(0) is 1. Throws
     * ReedSolomonException when a divisor remainder is zero or the final t has a zero constant
     * term.
     */
    public GaloisPoly[] euclideanErrorLocator(GaloisPoly a, GaloisPoly b, int R) throws ReedSolomonException {
        // Puts the higher-degree polynomial in a, so the first division step divides by the lower
        // one.
        if (a.getDegree() < b.getDegree()) {
            GaloisPoly temp = a;
            a = b;
            b = temp;
        }

        GaloisPoly rLast = a;
        GaloisPoly r = b;
        // t starts as zero and then one, the cofactor values for a and b before any division step.
        GaloisPoly tLast = ((GaloisField) this.target).zero;
        GaloisPoly t = ((GaloisField) this.target).one;

        // Run Euclidean algorithm until r's degree is less than R/2
        while (r.getDegree() >= R / 2) {
            GaloisPoly rLastLast = rLast;
            GaloisPoly tLastLast = tLast;
            rLast = r;
            tLast = t;

            // Divide rLastLast by rLast, with quotient in q and remainder in r
            if (rLast.isZero()) {
                // Oops, Euclidean algorithm already terminated?
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            r = rLastLast;
            GaloisPoly q = ((GaloisField) this.target).zero;
            int denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree());
            int dltInverse = ((GaloisField) this.target).inverse(denominatorLeadingTerm);
            // Long division: each pass cancels r's leading term using rLast times scale
            // x^degreeDiff, where scale is r's leading coefficient over rLast's. The same monomial
            // is added into the quotient q.
            while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
                int degreeDiff = r.getDegree() - rLast.getDegree();
                int scale = ((GaloisField) this.target).multiply(r.getCoefficient(r.getDegree()), dltInverse);
                q = q.add(((GaloisField) this.target).buildMonomial(degreeDiff, scale));
                r = r.add(rLast.multiplyByMonomial(degreeDiff, scale));
            }

            // Cofactor recurrence: advances t with the quotient just found and the two previous
            // cofactors.
            t = q.multiply(tLast).add(tLastLast);

            // Guards the division invariant: the new remainder must have lower degree than the
            // divisor, or the outer loop could repeat without progress.
            if (r.getDegree() >= rLast.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
            }
        }

        // sigma is only defined up to a scalar. Dividing both outputs by t(0) makes the locator's
        // constant term 1, which findErrorLocations relies on for its degree-one shortcut.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }

        int inverse = ((GaloisField) this.target).inverse(sigmaTildeAtZero);
        GaloisPoly sigma = t.multiplyScalar(inverse);
        GaloisPoly omega = r.multiplyScalar(inverse);
        return new GaloisPoly[] {sigma, omega};
    }

    /**
     * Same Euclidean key-equation solver as euclideanErrorLocator, over GenericGF polynomials.
     * Division uses subtract and an explicitly built monomial product, and failures raise
     * ChecksumException instead of ReedSolomonException.
     */
    public GenericGFPoly[] euclideanErrorLocatorGF(GenericGFPoly a, GenericGFPoly b, int R) throws ChecksumException {
        if (a.getDegree() < b.getDegree()) {
            GenericGFPoly temp = a;
            a = b;
            b = temp;
        }

        GenericGFPoly rLast = a;
        GenericGFPoly r = b;
        GenericGFPoly tLast = ((GenericGF) this.target).zero;
        GenericGFPoly t = ((GenericGF) this.target).one;

        // Run Euclidean algorithm until r's degree is less than R/2
        while (r.getDegree() >= R / 2) {
            GenericGFPoly rLastLast = rLast;
            GenericGFPoly tLastLast = tLast;
            rLast = r;
            tLast = t;

            // Divide rLastLast by rLast, with quotient in q and remainder in r
            if (rLast.isZero()) {
                // Oops, Euclidean algorithm already terminated?
                throw ChecksumException.getChecksumInstance();
            }
            r = rLastLast;
            GenericGFPoly q = ((GenericGF) this.target).zero;
            int denominatorLeadingTerm = rLast.getCoefficient(rLast.getDegree());
            int dltInverse = ((GenericGF) this.target).inverse(denominatorLeadingTerm);
            while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
                int degreeDiff = r.getDegree() - rLast.getDegree();
                int scale = ((GenericGF) this.target).multiply(r.getCoefficient(r.getDegree()), dltInverse);
                q = q.add(((GenericGF) this.target).buildMonomial(degreeDiff, scale));
                // rLast multiplied by the monomial scale * x^degreeDiff
                if (degreeDiff < 0) {
                    throw new IllegalArgumentException();
                }
                GenericGFPoly product;
                // A zero scale yields the zero polynomial directly and skips the coefficient loop.
                if (scale == 0) {
                    product = rLast.field.zero;
                } else {
                    // Coefficients are stored highest degree first, so multiplying by x^degreeDiff
                    // scales each coefficient and leaves degreeDiff trailing zeros. For size 3 and
                    // degreeDiff 2, the array has 5 entries and the last two are zero.
                    int size = rLast.coefficients.length;
                    int[] productCoefficients = new int[degreeDiff + size];
                    for (int j = 0; j < size; j++) {
                        productCoefficients[j] = rLast.field.multiply(rLast.coefficients[j], scale);
                    }
                    product = new GenericGFPoly(rLast.field, productCoefficients);
                }
                r = r.subtract(product);
            }

            // normalize() negates, so t_i = t_{i-2} - q * t_{i-1}, the signed form of the recurrence.
            t = q.multiply(tLast).subtract(tLastLast).normalize();
        }

        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw ChecksumException.getChecksumInstance();
        }

        int inverse = ((GenericGF) this.target).inverse(sigmaTildeAtZero);
        GenericGFPoly sigma = t.multiplyScalar(inverse);
        GenericGFPoly omega = r.multiplyScalar(inverse);
        return new GenericGFPoly[] {sigma, omega};
    }

    /**
     * Type 11 prunes the FileCache: obj must be the List of file names to keep. Each other cached
     * file whose measured size differs from the limiter's limit is deleted, so an unlisted file of
     * exactly that size survives. Every other type treats target as a CountDownLatch and releases
     * it, ignoring obj.
     */
    @Override
    public void onTaskComplete(Object obj) {
        switch (this.type) {
            case 11:
                FileCache fileCache = (FileCache) this.target;
                List<String> keepKeys = (List<String>) obj;
                int length = fileCache.limiter.getLimit();
                ArrayList<File> files = fileCache.listFiles();

                for (File file : files) {
                    if (!keepKeys.contains(file.getName())) {
                        int size = FileCache.measure(file, true);
                        if (size != length) {
                            FileCache.delete(file);
                        }
                    }
                }
                break;
            default:
                ((CountDownLatch) target).countDown();
                break;
        }
    }

    /**
     * Records the exception's message as the LocaleSettings error message before refreshing, so
     * the refresh sees it.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        ((LocaleSettings) this.target).errorMessage = e.getMessage();
        Logger logger = LocaleManager.logger;
        ((LocaleSettings) this.target).refresh();
        e.getMessage();
    }

    /**
     * Resets the Session to IDLE and notifies its listeners while still holding the session lock,
     * so no other state change can slip in between the write and the notification. The bundle is
     * not read.
     */
    @Override
    public void applyBundleState(Bundle state) {
        ((Session) this.target).lock.lock();
        try {
            ((Session) this.target).state = State.IDLE;
            Session.notifyListeners((Session) this.target);
        } finally {
            ((Session) this.target).lock.unlock();
        }
    }

    /**
     * Turns a registration Task result into a token string; getResult rethrows an IOException
     * raised by the task. A registration_id wins, then an unregistered value. An error of RST maps
     * to INSTANCE_ID_RESET, and any other error text becomes the IOException message. A bundle
     * with none of these keys is logged with a stack trace, and it and a null bundle both end in
     * SERVICE_NOT_AVAILABLE.
     */
    @Override
    public Object fetchToken(Task<?> task) throws IOException {
        Objects.requireNonNull((Instance) this.target);
        Bundle bundle = (Bundle) task.getResult(IOException.class);
        if (bundle != null) {
            String regIdOrError = bundle.getString("registration_id");
            if (regIdOrError != null)
                return regIdOrError;
            regIdOrError = bundle.getString("unregistered");
            if (regIdOrError != null)
                return regIdOrError;
            String err = bundle.getString("error");
            if ("RST".equals(err))
                throw new IOException("INSTANCE_ID_RESET");
            if (err != null)
                throw new IOException(err);
            String unexpectedResponse = String.valueOf(bundle);
            Throwable stackTrace = new Throwable();
            Log.w("FirebaseMessaging", "Unexpected response: " + unexpectedResponse, stackTrace);
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } else {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    /**
     * Same locking pattern as applyBundleState, but stores the given state, null included, before
     * notifying.
     */
    @Override
    public void setState(State state) {
        ((Session) this.target).lock.lock();
        try {
            ((Session) this.target).state = state;
            Session.notifyListeners((Session) this.target);
        } finally {
            ((Session) this.target).lock.unlock();
        }
    }

    /**
     * Stores the whole response body text in the LocaleSettings errorMessage field, then
     * refreshes.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ((LocaleSettings) this.target).errorMessage = response.body().string();
        Logger logger = LocaleManager.logger;
        ((LocaleSettings) this.target).refresh();
    }

	/**
	 * Merges the event lists in eventsToPersist into this map's states, getting or creating each
	 * key's state through getOrCreateState. Keys for which no state can be made are skipped. A
	 * null map returns at once, and a key whose list comes back null throws IllegalStateException.
	 * The method is synchronized on this instance, the same monitor as the other state-map
	 * methods.
	 */
	public synchronized void sendEvents(AppEventMap eventsToPersist) {
		Set<AccessTokenAppIdPair> stateMapKeys;
		if(eventsToPersist == null) {
			return;
		} else {
			// Each CrashShield-guarded read yields null instead of propagating when the object is
			// flagged or the access throws.
			if(CrashShield.isObjectCrashing(eventsToPersist)) {
				stateMapKeys = null;
			} else {
				try {
					stateMapKeys = eventsToPersist.events.keySet();
					Intrinsics.checkNotNullExpressionValue(stateMapKeys, "events.keys");
				} catch (Throwable e) {
					CrashShield.handleThrowable(e, eventsToPersist);
					stateMapKeys = null;
				}
			}

			Iterator keyIterator = stateMapKeys.iterator();

			while(keyIterator.hasNext()) {
				AccessTokenAppIdPair accessTokenAppId = (AccessTokenAppIdPair)keyIterator.next();
				AppEventsState state = this.getOrCreateState(accessTokenAppId);
				if(state != null) {
					List events;
					if(CrashShield.isObjectCrashing(eventsToPersist)) {
						events = null;
					} else {
						try {
							Intrinsics.checkNotNullParameter(accessTokenAppId, "accessTokenAppIdPair");
							events = eventsToPersist.events.get(accessTokenAppId);
						} catch (Throwable e) {
							CrashShield.handleThrowable(e, eventsToPersist);
							events = null;
						}
					}

					if(events == null) {
						throw new IllegalStateException("Required value was null.".toString());
					}

					Iterator eventIterator = events.iterator();

					while(eventIterator.hasNext()) {
						AppEvent appEvent = (AppEvent)eventIterator.next();
						state.addEvent(appEvent);
					}
				}
			}

		}
	}

    /**
     * Cancels the ScheduledFuture target without interrupting a run already in progress; the task
     * argument is unused.
     */
    @Override
    public void cancelTask(Task task) {
        ((ScheduledFuture)this.target).cancel(false);
    }

    /**
     * Toggles the Session between two phases under its lock. The first call marks it paused and
     * dispatches type. The next call clears paused, forwards type and arg to the session listener,
     * and drops the stored state and pending values. arg is used only on that second call.
     */
    @Override
    public void onStateChanged(int type, boolean arg) {
        ((Session) this.target).lock.lock();
        try {
            if (((Session) this.target).paused) {
                ((Session) this.target).paused = false;
                ((Session) this.target).listener.onStateChanged(type, arg);
                ((Session) this.target).state = null;
                ((Session) this.target).pending = null;
            } else {
                ((Session) this.target).paused = true;
                ((Session) this.target).dispatcher.dispatch(type);
            }
        } finally {
            ((Session) this.target).lock.unlock();
        }
    }

    /**
     * Type 7 checks location settings: the request target goes to the connected client's service,
     * and the TaskCompletionSource is completed through ImageCache and LocationSettingsCallback.
     * Every other type reads the last known location through the location context and sets it as
     * the task result.
     */
    @Override
    public void performTask(Object obj1, Object obj2) {
        switch (this.type) {
            case 7:
                LocationSettingsRequest locationSettingsRequest = (LocationSettingsRequest) this.target;
                ApiClient apiClient = (LocationContext) obj1;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;

                ImageCache imageCache = new ImageCache(taskCompletionSource);

                apiClient.connect();

                // The check runs after connect, so a null request still connects the client before
                // failing with IllegalArgumentException.
                Preconditions.checkArgument(null != locationSettingsRequest, "locationSettingsRequest can't be null nor empty.");

                LocationSettingsCallback callback = new LocationSettingsCallback(imageCache);
                LocationSettingsService service = (LocationSettingsService) apiClient.getService();

                service.checkLocationSettings(locationSettingsRequest, callback, null);
                break;
            default:
                GoogleApi locationClient = (FusedLocationProviderClient) this.target;
                LocationContext locationContext = (LocationContext) obj1;
                TaskCompletionSource taskCompletionSource1 = (TaskCompletionSource) obj2;
                // The attribution tag is read first but used only by the per-client lookup below.
                String str = locationClient.getContextAttributionTag();
                Account account = locationContext.account;
                Feature[] scopes = account != null ? account.scopes : null;
                // The per-client lookup using the client's attribution tag runs only when the
                // account grants LOCATION_PERMISSION. Otherwise the plain last location is returned.
                if (ArrayUtils.contains(scopes, Permissions.LOCATION_PERMISSION)) {
                    locationContext.locationManager.provider.client.connect();
                    taskCompletionSource1.task.setResult(locationContext.locationManager.provider.getLocationService().getLastLocationFor(str));
                    break;
                }
                locationContext.locationManager.provider.client.connect();
                taskCompletionSource1.task.setResult(locationContext.locationManager.provider.getLocationService().getLastLocation());
                break;
        }
    }

    /**
     * Corrects received in place. Syndromes are the codeword polynomial evaluated at
     * expTable[generatorBase + i] for i from 0 to numECCodewords - 1; if all are zero, the word is
     * accepted unchanged. Otherwise the Euclidean step runs on x^numECCodewords and the syndrome,
     * and the locator's roots give the error positions. Each magnitude is then XORed into its
     * symbol.
     */
    public void correctErrors(int[] received, int numECCodewords) throws ReedSolomonException {
        GaloisPoly poly = new GaloisPoly((GaloisField) this.target, received);
        int[] syndromeCoefficients = new int[numECCodewords];
        boolean noError = true;
        for (int i = 0; i < numECCodewords; i++) {
            int eval = poly.evaluateAt(((GaloisField) this.target).expTable[((GaloisField) this.target).generatorBase + i]);
            // Reversed index: the syndrome for i = 0 lands in the last slot, the constant term in
            // this highest-first layout.
            syndromeCoefficients[syndromeCoefficients.length - 1 - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        if (noError) {
            return;
        }
        GaloisPoly syndrome = new GaloisPoly((GaloisField) this.target, syndromeCoefficients);
        GaloisPoly[] sigmaOmega = euclideanErrorLocator(((GaloisField) this.target).buildMonomial(numECCodewords, 1), syndrome, numECCodewords);
        GaloisPoly errorLocator = sigmaOmega[0];
        GaloisPoly errorEvaluator = sigmaOmega[1];
        int[] errorLocations = findErrorLocations(errorLocator);
        int[] errorMagnitudes = computeErrorMagnitudes(errorEvaluator, errorLocations);
        for (int i = 0; i < errorLocations.length; i++) {
            int errorLocation = errorLocations[i];
            // Zero has no logarithm, so it cannot map to a position.
            if (errorLocation == 0) {
                throw new IllegalArgumentException();
            }
            // A location's log counts back from the end of the array: with 10 symbols and a log of
            // 3, the position is 6. A log past the array's start gives a negative position and a
            // ReedSolomonException.
            int position = received.length - 1 - ((GaloisField) this.target).logTable[errorLocation];
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            received[position] ^= errorMagnitudes[i];
        }
    }

    /**
     * Returns error locations as the inverses of sigma's roots, found by trying each nonzero field
     * element in order until numErrors roots are found. A degree-one locator 1 + Xx has root 1/X,
     * so its location is just the x coefficient, given sigma(0) is 1. Finding fewer roots than the
     * degree throws ReedSolomonException.
     */
    public int[] findErrorLocations(GaloisPoly errorLocator) throws ReedSolomonException {
        int numErrors = errorLocator.getDegree();
        if (numErrors == 1) {
            return new int[]{errorLocator.getCoefficient(1)};
        }
        int[] result = new int[numErrors];
        int e = 0;
        for (int i = 1; i < ((GaloisField) this.target).size && e < numErrors; i++) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[e] = ((GaloisField) this.target).inverse(i);
                e++;
            }
        }
        if (e != numErrors) {
            throw new ReedSolomonException("Error locator degree does not match number of roots");
        }
        return result;
    }

    /**
     * GenericGF counterpart of findErrorLocations without the degree-one shortcut. It tries
     * elements 1 to 928 and throws ChecksumException when it finds fewer roots than the locator's
     * degree.
     */
    public int[] findErrorLocationsGF(GenericGFPoly errorLocator) throws ChecksumException {
        int numErrors = errorLocator.getDegree();
        int[] result = new int[numErrors];
        int e = 0;

        Objects.requireNonNull((GenericGF)this.target);
        for (int i = 1; i < 929 && e < numErrors; i++) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[e] = ((GenericGF)this.target).inverse(i);
                e++;
            }
        }

        if (e != numErrors) {
            throw ChecksumException.getChecksumInstance();
        }

        return result;
    }

    /**
     * Each magnitude is omega evaluated at the inverse location, times the inverse of the product
     * of (1 + X_j / X_i) over every other location j. When generatorBase is nonzero, the result is
     * also multiplied by X_i^-1.
     */
    public int[] computeErrorMagnitudes(GaloisPoly errorEvaluator, int[] errorLocations) {
        int errorLocationsCount = errorLocations.length;
        int[] result = new int[errorLocationsCount];
        for (int i = 0; i < errorLocationsCount; i++) {
            int xiInverse = ((GaloisField) this.target).inverse(errorLocations[i]);
            int term1Denominator = 1;
            for (int j = 0; j < errorLocationsCount; j++) {
                if (i != j) {
                    int term = ((GaloisField) this.target).multiply(errorLocations[j], xiInverse);
                    // Adds 1 by toggling the lowest bit, the same as term ^ 1: 6 becomes 7 and 7
                    // becomes 6.
                    int termPlus1 = (term & 0x1) == 0 ? term | 1 : term & ~1;
                    term1Denominator = ((GaloisField) this.target).multiply(term1Denominator, termPlus1);
                }
            }
            result[i] = ((GaloisField) this.target).multiply(errorEvaluator.evaluateAt(xiInverse), ((GaloisField) this.target).inverse(term1Denominator));
            if (((GaloisField) this.target).generatorBase != 0) {
                result[i] = ((GaloisField) this.target).multiply(result[i], xiInverse);
            }
        }
        return result;
    }

    /**
     * Sums event counts across all states. Each state's count is read under that state's own
     * monitor, and a state CrashShield flags, or whose read throws, contributes 0.
     */
    public synchronized int getTotalSize() {
        int result = 0;
        for (AppEventsState state : ((HashMap<AccessTokenAppIdPair, AppEventsState>) this.target).values()) {
            int size = 0;
            synchronized(state) {
                if (!CrashShield.isObjectCrashing(state)) {
                    try {
                        size = state.events.size();
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, state);
                    }
                }
            }
            result += size;
        }

        return result;
    }

    /**
     * Empty patterns never match. Otherwise the compiled pattern comes from the PatternCache: no
     * match at the start of input gives false, a full match gives true, and a prefix-only match
     * gives isRuleInverted. For pattern ab and input abc, the prefix matches but the whole does
     * not, so the result is isRuleInverted.
     */
    public boolean matchesPattern(CharSequence input, Rule rule, boolean isRuleInverted) {
        String cacheKey = rule.pattern;
        if (cacheKey.length() == 0) {
            return false;
        } else {
            Pattern pattern = ((PatternCache) this.target).get(cacheKey);
            Matcher m = pattern.matcher(input);
            return m.lookingAt() ? (m.matches() ? true : isRuleInverted) : false;
        }
    }

	/**
	 * Stores the callback on the CallbackHolder before notifying, so each queued listener receives
	 * the new callback; the loop's update clause calls onCallbackSet after each next. The queue is
	 * then cleared and pending reset, so each listener is told once.
	 */
	public void setCallback(DelegateCallback callback) {
		CallbackHolder holder = (CallbackHolder)this.target;
		holder.callback = callback;

		Listener listener;
		for(Iterator iterator = holder.listeners.iterator(); iterator.hasNext(); listener.onCallbackSet(((CallbackHolder)this.target).callback)) {
			listener = (Listener)iterator.next();
		}

		((CallbackHolder)this.target).listeners.clear();
		((CallbackHolder)this.target).pending = null;
	}

    /**
     * Always cancels the controller's timer, but only an INVISIBLE view is made visible, reset and
     * animated. A view that is VISIBLE or GONE just loses the pending timer.
     */
    public void show() {
        VisibilityController controller = (VisibilityController) this.target;
        controller.timer.cancel();
        if (controller.view.getVisibility() == View.INVISIBLE) {
            controller.view.setVisibility(View.VISIBLE);
            controller.reset();
            controller.animator.start();
        }
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode, Options options) {
        // Wraps the bitmap resource lazily using the Resources target held by the type 1 role.
        return LazyBitmapDrawableResource.obtain(((Resources)this.target), toTranscode);
    }

    /**
     * Each of these constructors stores its argument as target and sets the type code that the
     * role's methods expect.
     */
    public CardCvvWatcher(Resources res) {
        type = 1;
        target = res;
    }

    public CardCvvWatcher(CallbackHolder holder) {
        type = 6;
        target = holder;
    }

    public CardCvvWatcher(GaloisField field) {
        type = 15;
        target = field;
    }

    public CardCvvWatcher(FileCache cache) {
        type = 11;
        target = cache;
    }

    public CardCvvWatcher(Instance instance) {
        type = 13;
        target = instance;
    }

    public CardCvvWatcher(ScheduledFuture future) {
        type = 14;
        target = future;
    }

    public CardCvvWatcher(ProgressHudFactory2 factory) {
        type = 10;
        target = factory;
    }

    public CardCvvWatcher(FusedLocationProviderClient client) {
        type = 8;
        target = client;
    }

    public CardCvvWatcher(LocationSettingsRequest request) {
        type = 7;
        target = request;
    }

    public CardCvvWatcher(UiSettingsDelegate delegate) {
        type = 9;
        target = delegate;
    }

    public CardCvvWatcher(Session session) {
        type = 5;
        target = session;
    }

    public CardCvvWatcher(Readiness task) {
        type = 4;
        target = task;
    }

    public CardCvvWatcher(VisibilityController controller) {
        type = 3;
        target = controller;
    }

    public CardCvvWatcher(LocaleSettings settings) {
        type = 18;
        target = settings;
    }

    /**
     * The manager argument is ignored; the result equals an instance built from settings alone.
     */
    public CardCvvWatcher(LocaleManager manager, LocaleSettings settings) {
        this(settings);
    }

    public void setEnabledRemote(boolean isEnabled) {
        try {
            ((UiSettingsDelegate) this.target).setZoomControlsEnabled(isEnabled);
        } catch (RemoteException re) {
            // Rethrows the checked RemoteException wrapped in RemoteMapException, so this method
            // declares no checked exception.
            throw new RemoteMapException(re);
        }
	}

    @Override
    public boolean isReady() {
        return ((Readiness) target).isReady();
    }

    /**
     * Releases the same latch as onTaskComplete's default branch, so a waiting thread is freed on
     * error as well as on completion.
     */
    @Override
    public void onError(Exception e) {
        ((CountDownLatch)target).countDown();
    }

    /**
     * Decodes one byte stream in place through the type 15 instance in target. b selects the
     * stream: 0 uses every byte, 1 the even indices and 2 the odd ones, which halves both the
     * symbol count and numECCodewords. With dataBytes 6, numECCodewords 4 and b = 2, bytes 1, 3,
     * 5, 7 and 9 after offset fill five symbols with 2 EC codewords. Only data positions are
     * written back, and a ReedSolomonException becomes ChecksumException.
     */
    public void correctBytes(byte[] codewordBytes, int offset, int dataBytes, int numECCodewords, int b) throws ChecksumException {
        int[] codewordsInts = new int[(dataBytes + numECCodewords) / (b == 0 ? 1 : 2)];
        for (int i = 0; i < (dataBytes + numECCodewords); i++) {
            if (b == 0 || i % 2 == b - 1) {
                // Masking with 0xFF keeps each byte as an unsigned symbol from 0 to 255.
                codewordsInts[i / (b == 0 ? 1 : 2)] = codewordBytes[i + offset] & 0xFF;
            }
        }
        try {
            ((CardCvvWatcher) target).correctErrors(codewordsInts, numECCodewords / (b == 0 ? 1 : 2));
        } catch (ReedSolomonException ignored) {
            throw ChecksumException.getChecksumInstance();
        }
        // i indexes the interleaved byte range, so i / 2 maps it back to that stream's symbol.
        for (int i = 0; i < dataBytes; i++) {
            if (b == 0 || i % 2 == b - 1) {
                codewordBytes[i + offset] = (byte) codewordsInts[i / (b == 0 ? 1 : 2)];
            }
        }
    }

    /**
     * Forney method over GenericGF: each value is -omega(X_i^-1) times the inverse of
     * sigma'(X_i^-1). The formal derivative keeps coefficient i times i for each term x^i, shifted
     * down one degree and stored highest first. For sigma of degree 3, the x^2 entry is 3 times
     * sigma's x^3 coefficient.
     */
    public int[] computeErrorValues(GenericGFPoly errorLocator, GenericGFPoly errorEvaluator, int[] errorLocations) {
        int errorLocatorDegree = errorLocator.getDegree();
        int[] formalDerivativeCoefficients = new int[errorLocatorDegree];
        for (int i = 1; i <= errorLocatorDegree; i++) {
            formalDerivativeCoefficients[errorLocatorDegree - i] = ((GenericGF) this.target).multiply(i, errorLocator.getCoefficient(i));
        }
        GenericGFPoly formalDerivative = new GenericGFPoly((GenericGF) this.target, formalDerivativeCoefficients);
        int s = errorLocations.length;
        int[] result = new int[s];
        for (int i = 0; i < s; i++) {
            int xiInverse = ((GenericGF) this.target).inverse(errorLocations[i]);
            int numerator = ((GenericGF) this.target).zero.subtract(errorEvaluator).evaluateAt(xiInverse);
            int denominator = ((GenericGF) this.target).inverse(formalDerivative.evaluateAt(xiInverse));
            result[i] = ((GenericGF) this.target).multiply(numerator, denominator);
        }
        return result;
    }

    /**
     * Plain lookup: returns null when no state exists and never creates one.
     */
    public synchronized AppEventsState getStateFor(AccessTokenAppIdPair accessTokenAppId) {
        Intrinsics.checkNotNullParameter(accessTokenAppId, "accessTokenAppIdPair");
        return (AppEventsState)((HashMap)this.target).get(accessTokenAppId);
    }

    /**
     * Returns the stored state, or else creates one from the application context's attribution
     * identifiers and storage. When identifiers are unavailable, it returns null and stores
     * nothing, so a later call tries again. An existing state is put back under the same key,
     * leaving the map unchanged.
     */
    public synchronized AppEventsState getOrCreateState(AccessTokenAppIdPair accessTokenAppIdPair) {
        AppEventsState state = (AppEventsState) ((HashMap) this.target).get(accessTokenAppIdPair);
        if (state == null) {
            Context context = FacebookSdk.getApplicationContext();
            AttributionIdentifiers attributionIdentifiers = AttributionIdentifiers.getAttributionIdentifiers(context);
            if (attributionIdentifiers != null)
                state = new AppEventsState(attributionIdentifiers, AppEventStorage.create(context));
            else
                state = null;
        }

        if (state == null) {
            return null;
        }

        ((HashMap) this.target).put(accessTokenAppIdPair, state);
        return state;
    }

    public synchronized Set<AccessTokenAppIdPair> getKeys() {
        // HashMap.keySet is a live view, not a copy, so later changes to the map show through the
        // returned set.
        Set<AccessTokenAppIdPair> keys = ((HashMap)this.target).keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "stateMap.keys");
        return keys;
    }
}
