package com.dormemex.parsers;

/**
 * One feed item: its title and its description, as read by {@link AstroDataSetParser}
 */
public class AstroDataSet {

	private String title;

	private String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
