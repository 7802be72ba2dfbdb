/*
 * Filters search entries by a case-insensitive substring test on their text and wraps each hit in
 * a Match that points back to its entry.
 */
package search.text.match.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchMatcher {
    public static class Match {
        public final SearchData target;

        Match(SearchData target) {
            this.target = target;
        }
    }

    /** The entries whose text holds the key, ignoring case, in their order. */
    public static List<Match> match(List<SearchData> sources, String key) {
        List<Match> matches = new ArrayList<>();
        // Both sides are lowered with Locale.ROOT; an empty key matches every entry whose text is
        // non-null.
        String lowerKey = key.toLowerCase(Locale.ROOT);
        for (SearchData source : sources) {
            if (source.text != null && source.text.toLowerCase(Locale.ROOT).contains(lowerKey)) {
                matches.add(new Match(source));
            }
        }
        return matches;
    }
}
