/*
 * Sends HTTP requests for the json package. executeHttpGet adds a relative path and query to the
 * fixed feed base and returns the body as text. It never throws: any failure is logged and the
 * literal "failed" is returned, which callers then fail to parse as JSON. checkurl reports whether
 * a full URL answers with status 200 or 301.
 */
package com.jalranix.communications.json;

import com.jalranix.core.Common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.CoreProtocolPNames;

class Communicator {
    /**
     * Base domain plus version path; callers pass only the file name and query string.
     */
    private static final String JSONURL = JSONStatics.baseDomain + JSONStatics.JSONVersion;

    public static String executeHttpGet(String URL) {
        BufferedReader in = null;
        try {
            HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
            DefaultHttpClient client = new DefaultHttpClient();

            SchemeRegistry registry = new SchemeRegistry();
            SSLSocketFactory socketFactory = SSLSocketFactory.getSocketFactory();
            socketFactory.setHostnameVerifier((X509HostnameVerifier) hostnameVerifier);
            // Only https on port 443 is registered, and its socket factory uses the
            // browser-compatible hostname verifier.
            registry.register(new Scheme("https", socketFactory, 443));
            SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
            // Requests run on this second client, which uses the connection manager above and the
            // first client's parameters.
            DefaultHttpClient httpClient = new DefaultHttpClient(mgr, client.getParams());

            // Set verifier
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

            client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, "android");

            HttpGet request = new HttpGet();
            request.setHeader("Content-Type", "text/plain; charset=utf-8");

            String theURL = JSONURL + URL;
            Common.Logit("The URL is.. " + theURL);
            request.setURI(new URI(theURL));

            HttpResponse response = httpClient.execute(request);

            in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

            StringBuffer sb = new StringBuffer("");
            String line = "";
            // Every line read gets the platform separator appended, so the returned text ends with
            // one even when the body did not.
            String NL = System.getProperty("line.separator");
            while ((line = in.readLine()) != null) {
                sb.append(line + NL);
            }
            in.close();

            return sb.toString();

        } catch (Exception ex) {
            Common.Logit("Error reading file - " + ex);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    Common.Logit("The error is... " + ex.toString());
                }
            }
        }
        // Reached only after an exception, since the success path returns inside the try.
        return "failed";
    }

    public static boolean checkurl(String MyURL) {
        int thereturn;
        boolean MyCode = false;
        try {
            URL url = new URL(MyURL);
            HttpURLConnection hconn = (HttpURLConnection) url.openConnection();
            thereturn = hconn.getResponseCode();
            // Only 200 and 301 count as reachable. Other codes are logged and give false, and an
            // exception gives false without logging.
            switch (thereturn) {
                case 200:
                case 301:
                    MyCode = true;
                    break;
                default:
                    Common.Logit("Error connecting");
                    break;
            }
        } catch (Exception e) {
        }
        return MyCode;

    }
}
