package com.pelnelix.ventures.usercenter.server.bean;

/**
 * One message as the API server sends it: its sender, time (Unix seconds) and title.
 */
public class MessageBean {
    private String userName;
    private long createTime;
    private String title;
    private String headPic;
    private int createUid;

    public String getUserName() {
        return userName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getCreateUid() {
        return createUid;
    }
}
