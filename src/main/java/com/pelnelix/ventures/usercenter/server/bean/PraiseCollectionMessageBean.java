/*
 * Gson fills this for praise and collection lists, with MessageBean's fields.
 */
package com.pelnelix.ventures.usercenter.server.bean;

public class PraiseCollectionMessageBean extends MessageBean {
}
