/*
 * Sends a request and returns the response body as a string when the status is 200, the text "404"
 * for any other status and "500" when anything throws. When params are present it sends a
 * form-encoded POST, otherwise a request with no body. Given a context and an HTTPS URL, the
 * connection trusts only a certificate loaded from the app assets and verifies hostnames strictly.
 */
package com.evrarel.frame.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class JsonHttpsHandler {

	public static String excuteHttpsPost(Context context, String url, ArrayList<NameValuePair> nameValuePairs, String encode) {
		DataOutputStream out = null;
		HttpURLConnection connection = null;
		InputStream in = null;
		// Kept as the result when the server answers with any status other than 200.
		String responseCode = "404";
		try {
			URL localUrl = new URL(url);
			connection = (HttpURLConnection) localUrl.openConnection();
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Charset", "UTF-8");
			connection.setConnectTimeout(20000);

			// With a null context or a plain http URL the connection keeps the platform's default
			// TLS setup.
			if(context != null && (connection instanceof HttpsURLConnection)){
				SSLContext sslContext = loadCertificateSocketFactory(context);
				((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
				((HttpsURLConnection) connection).setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
			}
			// Only a non-empty list makes this a POST; otherwise HttpURLConnection's default
			// method is used.
			if (nameValuePairs != null && nameValuePairs.size() > 0) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setDoInput(true);
				out = new DataOutputStream(connection.getOutputStream());
				if (encode == null) {
					encode = "UTF-8";
				}
				StringBuilder sb = new StringBuilder();
				int size = nameValuePairs.size();
				for (int i = 0; i < size; i++) {
					NameValuePair pair = nameValuePairs.get(i);
					// Names and values are URL-encoded in the body's charset.
					sb.append(URLEncoder.encode(pair.getName(), encode)).append("=")
							.append(URLEncoder.encode(pair.getValue(), encode)).append("&");
				}
				// Drops the trailing "&"; pairs a=1 and b="x y" give a=1&b=x+y.
				sb.deleteCharAt(sb.length() - 1);
				out.write(sb.toString().getBytes(encode));
				connection.connect();
				out.flush();
			} else {
				connection.setDoInput(true);
				connection.connect();
			}

			int code = connection.getResponseCode();
			if (code == 200) {
				in = connection.getInputStream();
				String result = JsonHttpHandler.getStreamString(in);
				// Round-trips the body through the charset; with no params and no charset given,
				// encode is null and this is skipped.
				if (!TextUtils.isEmpty(encode)) {
					result = new String(result.getBytes(encode), encode);
				}
				responseCode = result;
			}

		} catch (Exception e) {
			// Any failure, including a null TLS context from loadCertificateSocketFactory, ends up
			// here.
			responseCode = "500";
		} finally {
			// Each stream is closed in its own try so a failure closing one still lets the other
			// close and the connection disconnect.
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return responseCode;
	}

	// Builds a TLS context that trusts only the certificate bundled in the assets
	private static SSLContext loadCertificateSocketFactory(Context context) {
		SSLContext sslContext;
		try {
			CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
			// The certificate file is read from the app's assets and closed even when parsing
			// fails.
			InputStream caInput = new BufferedInputStream(context.getAssets().open("evrarel_ltd.cer"));
			Certificate ca;
			try {
				ca = certificateFactory.generateCertificate(caInput);
			} finally {
				caInput.close();
			}
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with nulls creates an empty keystore, so the one certificate added is its
			// only trust anchor.
			keyStore.load(null, null);
			keyStore.setCertificateEntry("ca", ca);
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init(keyStore);
			sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
		} catch (Exception e) {
			e.printStackTrace();
			// A null result makes the caller's getSocketFactory call throw, so the request returns
			// "500".
			sslContext = null;
		}
		return sslContext;
	}

}
