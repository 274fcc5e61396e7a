/*
 * The data of GET /v1/user/info; nothing reads its fields, it is only stored and published.
 */
package com.galvevo.core.bean;

public class UserInfoBean {
}
