/*
 * Keeps the session's login token, selected factory code, current user and factory list in one
 * shared instance, each mirrored in SPUtils storage. Each setter updates memory and storage
 * together; each getter falls back to storage when its cached value is null or empty. The user is
 * saved once as full UserBean JSON under "UserInfo", and that entry feeds both the user and the
 * factory list.
 */
package cn.bramevo.mes2;

import android.text.TextUtils;

import cn.aj.library.utils.JsonUtils;
import cn.aj.library.utils.SPUtils;
import cn.bramevo.mes2.bean.FactoryBean;
import cn.bramevo.mes2.bean.SimpleUserBean;
import cn.bramevo.mes2.bean.UserBean;

import java.util.List;

public class AppData {

    private String token;
    private String factor;
    private SimpleUserBean currentUser;
    private List<FactoryBean> factory;

    private static AppData mAppData;

    /**
     * Creates the single instance on the first call; later calls return that same object.
     */
    public static AppData mInstance() {
        if (mAppData == null) {
            mAppData = new AppData();
        }
        return mAppData;
    }

    private AppData() {
    }

    /**
     * A null or empty cached token triggers a reload from the "token" entry.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = SPUtils.getString("token");
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        SPUtils.put("token", token);
    }

    public String getFactor() {
        if (TextUtils.isEmpty(factor)) {
            factor = SPUtils.getString("Factory-Code");
        }
        return factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
        SPUtils.put("Factory-Code", factor);
    }

    public SimpleUserBean getCurrentUser() {
        if (currentUser == null) {
            String str = SPUtils.getString("UserInfo");
            if(!TextUtils.isEmpty(str)) {
                currentUser = JsonUtils.j2B(str, SimpleUserBean.class);
            }
        }
        return currentUser;
    }

    /**
     * Saves the full UserBean as JSON, not the SimpleUserBean, so getFactory can rebuild the list
     * from the same entry. With null, null is written under "UserInfo".
     */
    public SimpleUserBean setCurrentUser(UserBean currentUser) {
        String str = null;
        if (currentUser != null) {
            this.currentUser = new SimpleUserBean(currentUser);
            this.factory = currentUser.getFactoryList();
            str = JsonUtils.b2Json(currentUser);
        } else {
            this.currentUser = null;
        }
        SPUtils.put("UserInfo", str);
        return this.currentUser;
    }

    /**
     * Parses the stored JSON as a full UserBean, which holds the factory list that SimpleUserBean
     * is not given.
     */
    public List<FactoryBean> getFactory() {
        if (factory == null) {
            String str = SPUtils.getString("UserInfo");
            if (!TextUtils.isEmpty(str)) {
                UserBean user = JsonUtils.j2B(str, UserBean.class);
                if (user != null) {
                    factory = user.getFactoryList();
                }
            }
        }
        return factory;
    }

    /**
     * Goes through the setters so memory and storage both reset; does nothing before the first
     * mInstance call.
     */
    public static void clear() {
        if (mAppData != null) {
            mAppData.setCurrentUser(null);
            mAppData.setFactor(null);
            mAppData.setToken(null);
        }
    }
}
