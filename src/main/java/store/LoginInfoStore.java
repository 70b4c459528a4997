/*
 * Keeps a list of LoginInfoPO as one JSON string under a single key. save reads the whole list,
 * puts the new entry first and writes the list back, so it runs newest first.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syravel.kinbos.app.client.bean.LoginInfoPO;

import java.util.ArrayList;
import java.util.List;

/** The logins kept on the device (a JSON list in SharedPreferences). */
public class LoginInfoStore {
    private static final String KEY = "login_list";
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public LoginInfoStore(Context context) {
        prefs = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
    }

    public List<LoginInfoPO> getLoginList() {
        String json = prefs.getString(KEY, null);
        if (json == null) {
            // Nothing saved yet, or a list just cleared, gives an empty list that save can add to.
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<ArrayList<LoginInfoPO>>() {}.getType());
    }

    public void save(LoginInfoPO info) {
        List<LoginInfoPO> list = getLoginList();
        // Entries are not compared, so saving the same login twice keeps both copies.
        list.add(0, info);
        prefs.edit().putString(KEY, gson.toJson(list)).apply();
    }

    public void clear() {
        prefs.edit().remove(KEY).apply();
    }
}
