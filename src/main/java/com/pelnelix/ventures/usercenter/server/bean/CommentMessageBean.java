/*
 * Gson fills this for comment lists; every field comes from MessageBean.
 */
package com.pelnelix.ventures.usercenter.server.bean;

public class CommentMessageBean extends MessageBean {
}
