/*
 * Sends JSON POST requests, GET requests and multipart file uploads through the loopj asynchronous
 * client, first passing each URL through serverUrl. Each call builds its own AsyncHttpClient, so
 * no connection state is shared between requests. Success and failure callbacks both go to
 * httpInvoke, which decodes the body and hands it to the caller's OnResponseListener. The listener
 * gets text only for an HTTP 200 response with a body, and null in the other cases it handles.
 * Results arrive later through that listener, never as return values.
 */
package com.ellafen.ddlibrary.net;

import android.content.Context;

import com.ellafen.ddlibrary.BaseApplication;
import com.ellafen.ddlibrary.utils.LogUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;

public class AsHttpClient {

	public static final String DEFAULT_CHARSET = "UTF-8";
	/**
	 * The byte order mark character; httpInvoke strips one leading copy from decoded bodies.
	 */
	public static final String UTF8_BOM = "\uFEFF";

	/**
	 * With the system property dd.server (scheme://host:port) set, a request keeps its path and
	 * query and goes to that server; without it the URL is used as written.
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("dd.server");
		if (server == null || server.isEmpty()) {
			return url;
		}
		android.net.Uri uri = android.net.Uri.parse(url);
		String query = uri.getEncodedQuery();
		// Trailing slashes on the server value are removed so the path's own leading slash is not
		// doubled: a server value of "x//" and a path of "/api" join to "x/api", not "x///api".
		return server.replaceAll("/+$", "") + uri.getEncodedPath() + (query != null ? "?" + query : "");
	}

	public static void httpPost(String url, String jsonValue,final OnResponseListener asHttpClientInterface) {
		url = serverUrl(url);
		LogUtil.logn("AsHttpClient 请求 ======]]> \n" + url);
		LogUtil.logn("json 参数 ======]]> \n" + jsonValue);
		AsyncHttpClient client = new AsyncHttpClient();
		StringEntity entity=null;
		try {
			 // The JSON text is encoded as UTF-8 bytes and tagged with a JSON content type.
			 entity = new StringEntity(jsonValue, DEFAULT_CHARSET);
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Both handler paths forward to httpInvoke, so a failed request with a non-200 code
		// reaches the listener as null.
		client.post(BaseApplication.getAppContext(), url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int httpCode, Header[] headers, byte[] bytes) {
				httpInvoke(httpCode, bytes, asHttpClientInterface);
			}

			@Override
			public void onFailure(int httpCode, Header[] headers, byte[] bytes, Throwable throwable) {
				httpInvoke(httpCode, bytes, asHttpClientInterface);

			}
		});
	}

	public static void httpGet(String url,final OnResponseListener asHttpClientInterface) {
		url = serverUrl(url);
		LogUtil.logn("AsHttpClient 请求 ======]]> \n" + url + "，参数：" );
		AsyncHttpClient client = new AsyncHttpClient();
		// No request parameters are attached, so any query must already be part of the URL.
		client.get(url, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int httpCode, Header[] headers, byte[] bytes) {
				httpInvoke(httpCode, bytes, asHttpClientInterface);
			}

			@Override
			public void onFailure(int httpCode, Header[] headers, byte[] bytes, Throwable throwable) {
				httpInvoke(httpCode, bytes, asHttpClientInterface);

			}
		});
	}

	public static void postFile(Context context, File[] files, String url,final OnResponseListener asHttpClientInterface) {
		url = serverUrl(url);
		LogUtil.logn("AsHttpClient 请求上传 ======]]> \n" + url);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		try {
			for (int i = 0; i < files.length; i++) {
				if(files[i]!=null) {
					// Each part is named after its array index, so null entries leave gaps: {a,
					// null, b} posts parts file0 and file2.
					params.put("file" + i, files[i], "multipart/form-data");
					// The logged size is the length in bytes divided by 1000, using integer
					// division.
					LogUtil.logn("AsHttpClient 上传文件 ======]]> " + files[i].length() / 1000);
				}
			}
		} catch (FileNotFoundException e) {
			// A missing file fails the whole upload: nothing is posted and the listener receives
			// null.
			e.printStackTrace();
			asHttpClientInterface.onResponse(null);
			return;
		}
		client.post(context, url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int httpCode, Header[] headers, byte[] bytes) {
				LogUtil.logs("onSuccess--->"+httpCode);
				httpInvoke(httpCode, bytes, asHttpClientInterface);
			}

			@Override
			public void onFailure(int httpCode, Header[] headers, byte[] bytes, Throwable throwable) {
				LogUtil.logs("onFailure--->"+httpCode);
				LogUtil.logs("Throwable--->"+throwable);
				httpInvoke(httpCode, bytes, asHttpClientInterface);
			}
		});
	}

	/**
	 * This is the shared completion path for all three request types; it decides between
	 * delivering text and delivering null.
	 */
	private static void httpInvoke(int httpCode, byte[] bytes, final OnResponseListener asHttpClientInterface) {
		LogUtil.logn("httpCode ======]]> \n" + httpCode);
		// Only HTTP 200 with a non-null body counts as a result; any other code, or a missing
		// body, passes null to the listener.
		if (httpCode == 200 && bytes != null) {
			try {
				String result = new String(bytes, DEFAULT_CHARSET);
				if (result.startsWith(UTF8_BOM)) {
					// One leading BOM character is dropped so that a JSON parser sees the text
					// from its first real character.
					result = result.substring(1);
				}
				asHttpClientInterface.onResponse(result);
				LogUtil.logn("返回 ======]]> \n" + result);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				LogUtil.loge("Encoding response into string failed");
			}
		} else {
			asHttpClientInterface.onResponse(null);
		}
	}

	/**
	 * Single callback for every request here; a null result signals failure rather than an empty
	 * body.
	 */
	public interface OnResponseListener {
		/**
		 * 请求数据返回
		 *
		 **/
		void onResponse(String result);
	}

}
