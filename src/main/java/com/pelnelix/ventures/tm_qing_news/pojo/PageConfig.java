package com.pelnelix.ventures.tm_qing_news.pojo;

/**
 * One tab of DoublePageFragment: its plate, its title and the Fragment class that shows it.
 */
public class PageConfig {
    public int plateId;
    public String plateName;
    public String androidSrc;
}
