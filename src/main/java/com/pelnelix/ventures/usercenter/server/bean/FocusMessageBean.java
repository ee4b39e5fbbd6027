/*
 * Gson fills this for follow lists; every field comes from MessageBean.
 */
package com.pelnelix.ventures.usercenter.server.bean;

public class FocusMessageBean extends MessageBean {
}
