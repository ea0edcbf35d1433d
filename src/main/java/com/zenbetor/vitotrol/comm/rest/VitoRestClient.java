/*
 * Implements VitoRestApi on Retrofit over OkHttp, building two service proxies from one shared
 * builder setup: sessionApi, whose requests pass through an AuthInterceptor holding the current
 * Credentials, and noSessionApi, which has none. The base URL is looked up per request from the
 * current Environment and BuildPreferences, so changing credentials or environment needs no
 * rebuild. fetchMe feeds a DataController through EntityCallback and a mapper; the rest post the
 * raw result or error to the main looper. initServices must run before setCredentials, which
 * writes into the interceptor.
 */
package com.zenbetor.vitotrol.comm.rest;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.zenbetor.vitotrol.BuildFlags;
import com.zenbetor.vitotrol.comm.Environment;
import com.zenbetor.vitotrol.comm.data.Transferable;
import com.zenbetor.vitotrol.comm.rest.dto.AcceptUpdate;
import com.zenbetor.vitotrol.comm.rest.dto.AddGatewayData;
import com.zenbetor.vitotrol.comm.rest.dto.EmailData;
import com.zenbetor.vitotrol.comm.rest.dto.EulaAcceptanceData;
import com.zenbetor.vitotrol.comm.rest.dto.GatewayData;
import com.zenbetor.vitotrol.comm.rest.dto.RegistrationData;
import com.zenbetor.vitotrol.comm.rest.dto.SuccessData;
import com.zenbetor.vitotrol.comm.rest.dto.UpdateData;
import com.zenbetor.vitotrol.comm.rest.dto.UserData;
import com.zenbetor.vitotrol.comm.rest.mapping.EntityMapper;
import com.zenbetor.vitotrol.comm.rest.mapping.UserProfileMapper;
import com.zenbetor.vitotrol.controller.DataController;
import com.zenbetor.vitotrol.controller.RequestCallback;
import com.zenbetor.vitotrol.controller.configuration.ConfigurationController;
import com.zenbetor.vitotrol.controller.data.account.UserAccount;
import com.zenbetor.vitotrol.controller.account.UserAccountManager;
import com.zenbetor.vitotrol.database.BuildPreferences;
import com.zenbetor.vitotrol.database.InsertOperation;
import com.zenbetor.vitotrol.utils.AppLog;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class VitoRestClient implements VitoRestApi {
	static final String TAG = VitoRestClient.class.getSimpleName();

	public static final Environment DEFAULT_ENVIRONMENT = Environment.Production;

	private Context context;
	private Client client;

	private Credentials credentials;
	private Environment environment;
	private BuildPreferences settings;

	/**
	 * Created in initServices while credentials is still null; the same instance is later updated
	 * by setCredentials(Credentials) and shared by every sessionApi request.
	 */
	private AuthInterceptor requestInterceptor;

	private RestSessionApi sessionApi;
	private RestNoSessionApi noSessionApi;
	ConfigurationController configurationController;

	private Endpoint endpoint = new Endpoint() {
		@Override
		public String getUrl() {
			/*
			The endpoint is determined for each request from selected
			environment and server URLs specified in preferences.
			 */
			return getServerUrl();
		}

		@Override
		public String getName() {
			return "VitoRestClient";
		}
	};

	public VitoRestClient(Context context, UserAccountManager accountManager) {
		// A null client makes initHttpClient build its own OkHttp client with cache and timeouts.
		this(context, accountManager, null);
	}

	public VitoRestClient(Context context, UserAccountManager accountManager, Client client) {
		this.context = context;
		this.client = client;

		// Must precede setCredentials: setCredentials(Credentials) calls
		// requestInterceptor.setCredentials, which would throw NullPointerException before the
		// interceptor exists.
		initServices();
		final String username = accountManager.getEmail();
		final String password = accountManager.getPassword();
		setCredentials(username, password);
	}

	private void initServices() {
		requestInterceptor = new AuthInterceptor(credentials);

		// Created before initHttpClient, which reads the timeouts from it, and before any request,
		// since getServerUrl reads the server URLs from it.
		settings = new BuildPreferences(context);

		initHttpClient();

		initApis();
	}

	@Override
	public void setCredentials(String username, String password) {
		// Only null is checked here; empty strings still reach createIfValid, which then returns
		// null, so the credentials are cleared while the environment is still taken from the
		// username.
		if (username != null && password != null) {
			setCredentials(Credentials.createIfValid(username, password));
			// Environment.fromUrl receives the raw username, whereas createIfValid stores it only
			// after Environment.stripPrefix, so the two see different strings.
			setEnvironment(Environment.fromUrl(username));
		} else {
			setCredentials(null);
			setEnvironment(DEFAULT_ENVIRONMENT);
		}
	}

	private void initHttpClient() {
		// An injected client is used as is; the cache and timeouts below apply only to the client
		// built here.
		if (client == null) {
			OkHttpClient okHttpClient = new OkHttpClient();
			okHttpClient.setCache(createCache());
			okHttpClient.setConnectTimeout(settings.getUrlConnectionConnectTimeout(), TimeUnit.MILLISECONDS);
			okHttpClient.setReadTimeout(settings.getUrlConnectionReadTimeoutMs(), TimeUnit.MILLISECONDS);

			client = new OkClient(okHttpClient);
		}
	}

	private Cache createCache() {
		// Disk cache in a restCache folder under the app cache directory, capped at 10 * 1024 *
		// 1024 = 10,485,760 bytes.
		return new Cache(new File(context.getCacheDir(), "restCache"), 10 * 1024 * 1024);
	}

	private RestAdapter.Builder newRestAdapterBuilder() {
		RestAdapter.Builder builder = new RestAdapter.Builder();

		if (BuildFlags.isDebugOrIntegration()) {
			// Full request and response logging is turned on only for debug or integration builds.
			builder.setLogLevel(RestAdapter.LogLevel.FULL);
		}

		// The first executor runs the HTTP calls, the second the callbacks; both are the
		// process-wide AsyncTask.SERIAL_EXECUTOR, so requests run one at a time and callbacks run
		// off the main thread, hence postToMainThread.
		builder.setExecutors(AsyncTask.SERIAL_EXECUTOR, AsyncTask.SERIAL_EXECUTOR);
		builder.setEndpoint(endpoint);
		builder.setClient(client);
		builder.setConverter(new UnwrappingGsonConverter());

		return builder;
	}

	private void initApis() {
		initSessionApi();
		initNoSessionApi();
	}

	private void initNoSessionApi() {
		// Built without the AuthInterceptor, so resetPassword and registerUser do not pass through
		// it.
		noSessionApi = newRestAdapterBuilder().build().create(RestNoSessionApi.class);
	}

	private void initSessionApi() {
		RestAdapter.Builder builder = newRestAdapterBuilder();
		builder.setRequestInterceptor(requestInterceptor);
		// Sharing requestInterceptor means later setCredentials calls take effect on the next
		// session request without rebuilding the adapter.
		sessionApi = builder.build().create(RestSessionApi.class);
	}

	/**
	 * Accepts null, as createIfValid may return it, and is valid only after initServices has
	 * created requestInterceptor.
	 */
	public void setCredentials(Credentials credentials) {
		this.credentials = credentials;
		requestInterceptor.setCredentials(credentials);
	}

	@Override
	public void setEnvironment(Environment environment) {
		// Takes effect on the next request, because the endpoint reads environment through
		// getServerUrl each time.
		this.environment = environment;
	}

	@Override
	public void setConfigurationController(ConfigurationController configurationController) {
		this.configurationController = configurationController;
	}

	final String getServerUrl() {
		String server;

		// A null environment makes this switch throw NullPointerException before any server is
		// chosen.
		switch (environment) {
			case Production:
				server = settings.getRestProductionServer();
				break;
			case PreProduction:
				server = settings.getRestPreProductionServer();
				break;
			case Staging:
				server = settings.getRestStagingServer();
				break;
			case Integration:
				server = settings.getRestIntegrationServer();
				break;
			default:
				throw new RuntimeException("Not implemented build variant.");
		}

		AppLog.info(TAG, "VitoData server: " + environment);
		AppLog.debug(TAG, "VitoData server URL: " + server);
		return server;
	}

	/**
	 * Maps the Retrofit result on the executor thread and writes it through the controller, then
	 * posts the notifications (EntityCallback). A RetrofitError reaches the listeners as a DataError.
	 */
	private <R extends Transferable, D extends InsertOperation> Callback<R> createCallback(
			final DataController<D> dataController, final EntityMapper<R, D> mapper) {

		return new EntityCallback(this, mapper, dataController);

	}

	/**
	 * Passes the Retrofit body through unmapped and posts both outcomes to the main looper, so
	 * RequestCallback.onSuccess and onError always run on the main thread, not on the serial
	 * executor.
	 */
	private <T> Callback<T> createControllerCallback(final RequestCallback<T> callback) {
		return new Callback<T>() {

			@Override
			public void success(T data, Response response2) {
				postToMainThread(NotifyControllerSuccess.create(callback, data));
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				postToMainThread(NotifyControllerFailure.create(callback, retrofitError));
			}
		};
	}

	void postToMainThread(Runnable runnable) {
		new Handler(context.getMainLooper()).post(runnable);
	}

	/**
	 * Only fetchMe uses this path: the result is mapped and written through the DataController
	 * instead of going to a RequestCallback.
	 */
	private <R extends Transferable, D extends InsertOperation> void invokeRequest(
			final DataController<D> dataController, final EntityMapper<R, D> mapper,
			final RequestExecutor<R> executor) {

		executor.execute(createCallback(dataController, mapper));
	}

	private <P, R> void invokeParamRequest(final P data, final RequestCallback<R> callback,
			final ParamRequestExecutor<P, R> executor) {

		// The executor adapts the public method to its private overload, which takes a Retrofit
		// Callback.
		executor.execute(data, createControllerCallback(callback));
	}

	private void fetchMeCallback(Callback<UserData> callback) {
		sessionApi.fetchMe(callback);
	}

	@Override
	public void fetchMe(DataController<UserAccount> dataController) {
		invokeRequest(dataController, new UserProfileMapper(context), new RequestExecutor<UserData>() {
			@Override
			public void execute(Callback<UserData> callback) {
				fetchMeCallback(callback);
			}
		});
	}

	/**
	 * Overloads the public method; inside the anonymous executor the call with a Retrofit Callback
	 * resolves to this one, since a Callback is not a RequestCallback.
	 */
	private void resetPassword(EmailData data, Callback<SuccessData> callback) {
		noSessionApi.resetPassword(data, callback);
	}

	@Override
	public void resetPassword(EmailData data, RequestCallback<SuccessData> callback) {
		invokeParamRequest(data, callback, new ParamRequestExecutor<EmailData, SuccessData>() {
			@Override
			public void execute(EmailData data, Callback<SuccessData> callback) {
				resetPassword(data, callback);
			}
		});
	}

	private void registerUser(RegistrationData data, Callback<SuccessData> callback) {
		noSessionApi.registerUser(data, callback);
	}

	@Override
	public void registerUser(RegistrationData data, RequestCallback<SuccessData> callback) {
		invokeParamRequest(data, callback, new ParamRequestExecutor<RegistrationData, SuccessData>() {
			@Override
			public void execute(RegistrationData data, Callback<SuccessData> callback) {
				registerUser(data, callback);
			}
		});
	}

	private void addGateway(AddGatewayData data, Callback<GatewayData> callback) {
		sessionApi.addGateway(data, callback);
	}

	@Override
	public void addGateway(AddGatewayData data, RequestCallback<GatewayData> callback) {
		invokeParamRequest(data, callback, new ParamRequestExecutor<AddGatewayData, GatewayData>() {
			@Override
			public void execute(AddGatewayData data, Callback<GatewayData> callback) {
				addGateway(data, callback);
			}
		});
	}

	private void fetchGateways(Boolean all, Callback<List<GatewayData>> callback) {
		sessionApi.fetchGateways(all, callback);
	}

	@Override
	public void fetchGateways(Boolean all, RequestCallback<List<GatewayData>> callback) {
		// The Boolean, named all here and favoritesOnly in the executor, is passed on unchanged;
		// it may be null.
		invokeParamRequest(all, callback, new ParamRequestExecutor<Boolean, List<GatewayData>>() {
			@Override
			public void execute(Boolean favoritesOnly, Callback<List<GatewayData>> callback) {
				fetchGateways(favoritesOnly, callback);
			}
		});

	}

	/**
	 * Takes Integer so the executor's boxed argument picks this overload; the public one takes int
	 * and a RequestCallback.
	 */
	private void fetchFirmwareUpdateAvailable(Integer gatewayId, Callback<UpdateData> callback) {
		sessionApi.fetchFirmwareUpdateAvailable(gatewayId, callback);
	}

	@Override
	public void fetchFirmwareUpdateAvailable(int gatewayId, RequestCallback<UpdateData> callback) {
		invokeParamRequest(gatewayId, callback, new ParamRequestExecutor<Integer, UpdateData>() {
			@Override
			public void execute(Integer gatewayId, Callback<UpdateData> callback) {
				fetchFirmwareUpdateAvailable(gatewayId, callback);
			}
		});
	}

	private void fetchFirmwareAutoUpdateStatus(Integer gatewayId, Callback<GatewayData> callback) {
		sessionApi.fetchFirmwareAutoUpdateStatus(gatewayId, callback);
	}

	@Override
	public void fetchFirmwareAutoUpdateStatus(int gatewayId, RequestCallback<GatewayData> callback) {
		invokeParamRequest(gatewayId, callback, new ParamRequestExecutor<Integer, GatewayData>() {
			@Override
			public void execute(Integer gatewayId, Callback<GatewayData> callback) {
				fetchFirmwareAutoUpdateStatus(gatewayId, callback);
			}
		});
	}

	private void postAcceptUpdate(int gatewayId, AcceptUpdate acceptUpdate, Callback<SuccessData> callback) {
		sessionApi.postAcceptUpdate(gatewayId, acceptUpdate, callback);
	}

	@Override
	public void postAcceptUpdate(int gatewayId, AcceptUpdate acceptUpdate, RequestCallback<SuccessData> callback) {
		// Only acceptUpdate travels through the executor; gatewayId is captured from the enclosing
		// method and passed straight to the private overload.
		invokeParamRequest(acceptUpdate, callback, new ParamRequestExecutor<AcceptUpdate, SuccessData>() {
			@Override
			public void execute(AcceptUpdate data, Callback<SuccessData> callback) {
				postAcceptUpdate(gatewayId, data, callback);
			}
		});
	}

	private void setEulaAcceptance(String serial, EulaAcceptanceData data, Callback<UserData> callback) {
		sessionApi.setEulaAcceptance(serial, data, callback);
	}

	@Override
	public void setEulaAcceptance(String serial, EulaAcceptanceData data, RequestCallback<UserData> callback) {
		invokeParamRequest(data, callback, new ParamRequestExecutor<EulaAcceptanceData, UserData>() {
			@Override
			public void execute(EulaAcceptanceData userData, Callback<UserData> callback) {
				setEulaAcceptance(serial, userData, callback);
			}
		});
	}

	@Override
	public void checkUpdateRequired(RequestCallback<String> callback) {
		// Uses no executor wrapper, but the result still arrives on the main thread through
		// createControllerCallback.
		sessionApi.checkUpdateRequired(createControllerCallback(callback));
	}

}
