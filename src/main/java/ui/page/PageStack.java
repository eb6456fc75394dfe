/*
 * Global, insertion-ordered set of the class names of pages now shown, filled and emptied by
 * BasePage.
 */
package ui.page;

import java.util.LinkedHashSet;

public final class PageStack {
	public static final LinkedHashSet<String> shownPages = new LinkedHashSet<>();

}
