/*
 * Static helpers for HTTP requests: a versioned Accept header value built from app and device
 * data, URL-safe Base64 of a token, a query string from a map, the device's first non-loopback IP
 * address, and a marker lookup through UserIdentificationPrefs. The methods share no state and can
 * be called in any order.
 */
package ru.cyvatix.utils.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.utils.Log;

public class HttpUtils {

    public static final String INFO_HEADER_KEY = "Accept";
    public static final String INFO_HEADER_VALUE = "application/vnd.cyvatix.ru.mobile;v={VERSION};os=android;d={DEVICE};app=cyvatix;os-api-level={API};";

    public static String getMarkerWithSource(Context context, String source){
        UserIdentificationPrefs userPrefs = new UserIdentificationPrefs(context.getApplicationContext());
        return  userPrefs.getMarkerWithSource(source);
    }

    /**
     * Encodes the token's bytes in the platform default charset as single-line, URL-safe Base64
     * without padding, so '+' and '/' become '-' and '_' and trailing '=' is dropped; for example
     * "ab" gives "YWI".
     */
    public static String getUrlSafe(String token) {
        String data = token;
        byte[] data_bytes = data.getBytes();
        return Base64.encodeToString(data_bytes, Base64.DEFAULT | Base64.NO_WRAP |Base64.URL_SAFE | Base64.NO_PADDING);
    }

    public static String getInfoHeaderValue(Context context) {
        // Stays empty if the package lookup fails, so the header then carries "v=;".
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("OLOLO", e.toString());
        }

        String deviceInfo = Build.BRAND + " " + Build.MODEL;
        // Commas and semicolons separate the header's parameters, so they become spaces: brand
        // "Foo" with model "X1;Pro" gives "Foo X1 Pro", and the result is then cut to 128
        // characters.
        deviceInfo = deviceInfo.replace(",", " ").replace(";", " ");
        deviceInfo = deviceInfo.length() > 128 ? deviceInfo.substring(0, 128) : deviceInfo;

        String result = INFO_HEADER_VALUE.replace("{VERSION}", version);
        result = result.replace("{API}", String.valueOf(Build.VERSION.SDK_INT));
        result = result.replace("{DEVICE}", deviceInfo);

        return result;
    }

    /**
     * Returns the first non-loopback address of the requested family in interface enumeration
     * order, or an empty string if none matches or any exception occurs.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.
                    getNetworkInterfaces());

            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());

                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        }
                        else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                // A zoned IPv6 address such as "fe80::1%wlan0" becomes "FE80::1".
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) { } // for now eat exceptions

        return "";
    }


    /**
     * Builds "?key=value&..." in the map's iteration order, URL-encoding only the values as UTF-8
     * while keys go in as given; a null value writes no pair. For {a: "x y", b: "1"} in that order
     * the result is "?a=x+y&b=1".
     */
    public static String convertParamsToUrl(Map<String, String> params) {
        if (params==null || params.size()==0) return "";
        StringBuilder sb = new StringBuilder();
        sb.append("?");

        int i=0;
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (value != null) {
                try {
                    sb.append(key).append("=").append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    sb.append(key).append("=");
                }
            }
            if (i != params.size() - 1) {
                sb.append("&");
            }
            i++;
        }
        return sb.toString();
    }

}
