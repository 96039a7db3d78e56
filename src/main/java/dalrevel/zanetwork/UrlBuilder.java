/*
 * Substitutes list values, in order, for URL path segments containing {id}, and removes each used
 * value from the caller's list.
 */
package dalrevel.zanetwork;

import java.util.List;

public class UrlBuilder {
    // Replaces path segments containing {id} with entries taken (and removed) from params.
    public static String buildUrl(String url, List<String> params) {
        String des = "" + url;
        String[] strs = des.split("/");
        String destination = "";
        for (int i = 0; i < strs.length; i++) {
            // The whole segment is replaced, so "x{id}y" becomes just the value; once params is
            // empty, any remaining {id} segments stay unchanged.
            if (strs[i].contains("{id}")) {
                if (params.size() > 0) {
                    strs[i] = params.get(0);
                    params.remove(0);
                }
            }
            destination += strs[i];
            destination += "/";
        }
        destination = destination.substring(0, destination.length()-1);
        return destination;
    }
}
