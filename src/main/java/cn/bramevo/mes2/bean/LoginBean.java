/*
 * The login response, carrying only the token read through getToken.
 */
package cn.bramevo.mes2.bean;

/**
 * 登录返回
 */
public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
