/*
 * Plain mutable holder for one entry parsed from a category page. It keeps the title, the time
 * text, the comment, the count text, the scroll page address for the entry's pictures and its
 * cover image address.
 */
package com.velbevo.lib.fun.items;

public class PictureEntry {
    private String title;
    private String timeTxt;
    private String comment;
    private String numTxt;

    /**
     * Holds the scroll page address rebuilt by HtmlUtil, not the link as found in the page.
     */
    private String childrenUrl;
    private String imageUrl;


    public PictureEntry() {}
	/**
	 * The argument order is title, timeTxt, comment, numTxt, childrenUrl, imageUrl; all are
	 * Strings, so a swapped pair still compiles.
	 */
	public PictureEntry(String title, String timeTxt, String comment,
			String numTxt, String childrenUrl, String imageUrl) {
		super();
		this.title = title;
		this.timeTxt = timeTxt;
		this.comment = comment;
		this.numTxt = numTxt;
		this.childrenUrl = childrenUrl;
		this.imageUrl = imageUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTimeTxt() {
		return timeTxt;
	}
	public void setTimeTxt(String timeTxt) {
		this.timeTxt = timeTxt;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getNumTxt() {
		return numTxt;
	}
	public void setNumTxt(String numTxt) {
		this.numTxt = numTxt;
	}
	public String getChildrenUrl() {
		return childrenUrl;
	}
	public void setChildrenUrl(String childrenUrl) {
		this.childrenUrl = childrenUrl;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	/**
	 * Used when HtmlUtil logs the parsed list.
	 */
	@Override
	public String toString() {
		return "PictureEntry [title=" + title + ", timeTxt=" + timeTxt
				+ ", comment=" + comment + ", numTxt=" + numTxt + ", childrenUrl="
				+ childrenUrl + ", imageUrl=" + imageUrl + "]";
	}
}
