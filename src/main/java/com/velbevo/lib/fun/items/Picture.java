package com.velbevo.lib.fun.items;

/**
 * Holder for one picture box of a scroll page.
 */
public class Picture {
    private String comment;
    private String imageUrl;

	public Picture(String comment, String imageUrl) {
		super();
		this.comment = comment;
		this.imageUrl = imageUrl;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	@Override
	public String toString() {
		return "Picture [comment=" + comment + ", imageUrl=" + imageUrl + "]";
	}
}
