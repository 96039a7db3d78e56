package dalrevel.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import hk.m4s.chain.UeApp;

/**
 * Keeps the goods search history, newest first, in its own preferences file.
 */
public class CacheManager {
    private static final String FILE = "cache_manager";
    private static final String SEARCH_HISTORY = "search_history";
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return UeApp.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** A mutable copy of the history, or null when there is none. */
    public List<String> getSearchHistory() {
        String json = prefs().getString(SEARCH_HISTORY, null);
        if (json == null) {
            return null;
        }
        List<String> list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {}.getType());
        return list == null || list.isEmpty() ? null : list;
    }

    /** Stores the history; null or an empty list clears it. */
    public void saveSearchHistory(List<String> history) {
        if (history == null || history.isEmpty()) {
            prefs().edit().remove(SEARCH_HISTORY).apply();
        } else {
            prefs().edit().putString(SEARCH_HISTORY, new Gson().toJson(history)).apply();
        }
    }
}
