package dalrevel.zanetwork;

import java.util.List;

public class UrlBuilder {
    // Replaces path segments containing {id} with entries taken (and removed) from params.
    public static String buildUrl(String url, List<String> params) {
        String des = "" + url;
        String[] strs = des.split("/");
        String destination = "";
        for (int i = 0; i < strs.length; i++) {
            if (strs[i].contains("{id}")) {
                for(int j = 0; j< params.size(); j++) {
                    strs[i] = params.get(j);
                    params.remove(j);
                }
            }
            destination += strs[i];
            destination += "/";
        }
        destination = destination.substring(0, destination.length()-1);
        return destination;
    }
}
