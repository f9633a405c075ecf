/*
 * Plain holder for the user fields returned by a WeChat login. Every field is a public String that
 * may be null, including expiration and gender, so callers parse them themselves.
 */
package com.lorvaria.base.bean.mine.account.weixin;

/**
 * 微信登录得到的用户信息。
 */
public class WeixinLoginBean {
    public String openid;
    public String uid;
    public String accessToken;
    public String refreshToken;
    public String expiration;
    public String name;
    public String gender;
    public String iconUrl;
    public String city;
    public String prvinice;
    public String country;
}
