/*
 * Contract for a title source: read the title at once, get it as an i_2, or clear it.
 */
package app.title;

import z3.i_2;

public interface TitleProvider {
    String getTitle();

    i_2<String> getTitleAsync();

    void clearTitle();
}
