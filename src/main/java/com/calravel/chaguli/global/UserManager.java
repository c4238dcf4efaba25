/*
 * Keeps the logged-in User in memory and as Gson JSON in the private "user" preferences file. The
 * stored user is loaded once, when the singleton is first built.
 */
package com.calravel.chaguli.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.calravel.chaguli.model.me.User;

public class UserManager {
    private static UserManager instance;
    private final SharedPreferences sp;
    private User user;

    private UserManager(Context context) {
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String json = sp.getString("user", null);
        if (json != null) {
            // Gson throws a RuntimeException for JSON it can't turn into a User, and the user then
            // counts as logged out.
            try {
                user = GsonManager.getInstance().getGson().fromJson(json, User.class);
            } catch (RuntimeException e) {
                user = null;
            }
        }
    }

    public static synchronized UserManager getInstance() {
        // Needs TeaApplication.application already set, just as SharePreferenceManager does.
        if (instance == null) instance = new UserManager(TeaApplication.application);
        return instance;
    }

    public User getUser() {
        return user;
    }

    /**
     * null logs the user out.
     */
    public void setUser(User user) {
        // The copy in memory changes at once, while apply() writes the file in the background.
        this.user = user;
        if (user == null) sp.edit().remove("user").apply();
        else sp.edit().putString("user", GsonManager.getInstance().getGson().toJson(user)).apply();
    }
}
