/*
 * Static wrappers stand in for URLConnection, HttpURLConnection, WebView and OkHttp calls. Each
 * one logs, performs the wrapped call and passes URLs, streams or request records to tracking
 * code, then returns either the real result or what the tracking call hands back. Two maps in
 * NetworkBridge hold the shared state. Map a links an HttpURLConnection to its f stream from
 * urlConnectionGetInputStream until httpUrlConnectionDisconnect removes it. Map b keys RequestInfo
 * by identity hash: okhttp3CallEnqueue fills it, and okhttp3Response_body moves each entry to the
 * body's hash.
 */
package com.safedk.android.internal.partials;

import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.f;
import com.safedk.android.internal.i;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ButterKnifeNetworkBridge {
	private static final String TAG = "ButterKnifeNetwork";
	private static final String SAFEDKNETWORK = "SafeDKNetwork";


    // Getting the input stream
	//SafeDK injected method
	public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
		Logger.d(TAG + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
		String url = urlConnection.getURL().toString();
		Logger.d(SAFEDKNETWORK, "urlConnectionGetInputStream: " + url);
		Map<String, List<String>> headerFields = urlConnection.getHeaderFields();		
		// The caller receives whatever CreativeInfoManager.a returns, not necessarily the raw
		// connection stream.
		InputStream is = CreativeInfoManager.a("butterknife", url, urlConnection.getInputStream(), headerFields);

		// The stream is filed in NetworkBridge.a under the connection only when the connection is
		// HTTP and the returned stream is an f, so httpUrlConnectionDisconnect can find it later;
		// a plain stream or a non-HTTP connection is returned untracked.
		if (urlConnection instanceof HttpURLConnection && is instanceof f) {
			Logger.d(SAFEDKNETWORK, "following HttpURLConnection:" + urlConnection +" and stream: " + is);
			f stream = (f) is;
			HttpURLConnection connection = (HttpURLConnection) urlConnection;
			NetworkBridge.a.put(connection, stream);
			stream.a(connection);

		}
		return is;
	}

	//SafeDK injected method
	public static OutputStream urlConnectionGetOutputStream(URLConnection urlConnection) throws IOException {
		Logger.d(TAG + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
		// The real stream is fetched first, so an IOException from it skips logging and tracking
		// entirely.
		OutputStream os = urlConnection.getOutputStream();

		String url = urlConnection.getURL().toString();
		Logger.d(SAFEDKNETWORK, "urlConnectionGetOutputStream url=" + url);

		return CreativeInfoManager.a("butterknife", url, os);
	}

	//SafeDK injected method
	public static int httpUrlConnectionGetResponseCode(HttpURLConnection urlConnection) throws IOException {
		Logger.d(TAG + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
		int responseCode = urlConnection.getResponseCode();
		// Only 2xx codes are reported: 200 enters this branch, while 404 skips it, where
		// getInputStream on an HttpURLConnection would throw.
		if (responseCode >= 200 && responseCode < 300) {
			String url = urlConnection.getURL().toString();
			Logger.d(SAFEDKNETWORK, "httpUrlConnectionGetResponseCode url=" + url);
			InputStream is = urlConnection.getInputStream();
			// The value this call returns is discarded; the caller gets only the unchanged
			// response code.
			CreativeInfoManager.a("butterknife", url, is, urlConnection.getHeaderFields());
		}
		return responseCode;
	}

	//SafeDK injected method
	public static void httpUrlConnectionDisconnect(HttpURLConnection connection) {
		Logger.d(TAG + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
		try {
			Logger.d(SAFEDKNETWORK, "httpUrlConnectionDisconnect");

			// Removing, not just reading, drops the entry so it is not kept after disconnect.
			// Tracking failures are swallowed so connection.disconnect() always runs.
			f stream = NetworkBridge.a.remove(connection);
			// stream.a() runs just when an entry was found; a connection whose input stream was
			// never tracked skips it.
			if (stream != null){
				stream.a();
			}
		} catch (Throwable e) {
		}
		connection.disconnect();
	}

	//SafeDK injected method
	public static void webviewLoadUrl(WebView webView, String url) {
		Logger.d(TAG + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->webviewLoadUrl(Landroid/webkit/WebView;Ljava/lang/String;)V");
		Logger.d(SAFEDKNETWORK, "webviewLoadUrl. url: " + url);
		// Both tracking calls run before webView.loadUrl and are not guarded, so an exception from
		// either one stops the load from starting.
		NetworkBridge.logWebviewLoadURLRequest("butterknife", webView, url);
		i.a("butterknife", webView, url);
		webView.loadUrl(url);
	}

	//SafeDK injected method
	public static void okhttp3CallEnqueue(Call call, Callback responseCallback) {
		Logger.d(TAG + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->okhttp3CallEnqueue(Lokhttp3/Call;Lokhttp3/Callback;)V");
		try {
			Request request = call.request();
			// Entries in NetworkBridge.b are keyed by identity hash, so two equal but distinct
			// Request objects get separate entries.
			int requestId = System.identityHashCode(request);
			String url = request.url().toString();

			// A request id that is already present keeps its existing RequestInfo; otherwise a new
			// one tagged "butterknife" with this url is made, and the put below stores it either
			// way.
			NetworkBridge.RequestInfo requestInfo = NetworkBridge.b.get(requestId);
			if(null == requestInfo) {
				requestInfo = new NetworkBridge.RequestInfo("butterknife", url);
			}
			else {
				// Request already known: record the additional url
				requestInfo.a(url);
			}
			NetworkBridge.b.put(requestId, requestInfo);
			Logger.d(SAFEDKNETWORK, "retrofitokhttp3Call_enqueue request id:" + requestId + ", RequestInfo:" + requestInfo);
		} catch (Throwable e) {
			Logger.d(SAFEDKNETWORK, "retrofit|okhttp3.Call enqueue error "+e.getMessage());
		}
		// enqueue sits outside the try, so a tracking failure is only logged and the call is still
		// queued.
		call.enqueue(responseCallback);
	}

	//SafeDK injected method
	public static ResponseBody okhttp3Response_body(Response response) {
		Logger.d(TAG + "|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/ButterKnifeNetworkBridge;->okhttp3Response_body(Lokhttp3/Response;)Lokhttp3/ResponseBody;");
		// body() is read before the try, so the body is returned even if the bookkeeping throws.
		ResponseBody responseBody = response.body();
		try {
			int responseId = System.identityHashCode(response);
			// The entry is removed from the response's key and re-filed under the body's identity
			// hash, so the RequestInfo follows the object the caller goes on to read; with no
			// entry under the response, nothing is stored.
			NetworkBridge.RequestInfo requestInfo = NetworkBridge.b.remove(responseId);
			Logger.d(SAFEDKNETWORK, "retrofitokhttp3Response_body response id " + responseId + ", info " + requestInfo);
			if (null != requestInfo) {
				int responseBodyId = System.identityHashCode(responseBody);
				NetworkBridge.b.put(responseBodyId, requestInfo);
				Logger.d(SAFEDKNETWORK, "retrofitokhttp3Response_body, removing response Id:" + responseId + ", adding  responseBodyId:" + responseBodyId + ", RequestInfo:" + requestInfo);
			}
		} catch (Throwable e) {
			Logger.d(SAFEDKNETWORK, "retrofitokhttp3Response_body error "+e.getMessage());
		}

		return responseBody;
	}


}
