// Stand-in of Bukkit's BookMeta.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A concrete class, where Bukkit's BookMeta is an interface.
 */
public class BookMeta {
	private String title, author;
	private final List<String> pages = new ArrayList<String>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPage(int page) {
		return pages.get(page - 1);
	}

	public List<String> getPages() {
		return pages;
	}

	public void addPage(String... pages) {
		this.pages.addAll(Arrays.asList(pages));
	}
}
