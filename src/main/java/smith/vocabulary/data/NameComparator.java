/*
 * Orders WordGroup objects alphabetically by name, ignoring case; WordGroup exposes it as
 * CASE_INSENSITIVE_ORDER.
 */
package smith.vocabulary.data;

import java.util.Comparator;

/**
 * 按照单词标识符名称排序
 */
final class NameComparator implements Comparator {

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Both arguments must be WordGroup instances with a non-null name, or the casts or the
        // comparison fail.
        WordGroup g1 = (WordGroup)obj1;
        WordGroup g2 = (WordGroup)obj2;
        return g1.name.compareToIgnoreCase(g2.name);
    }

}
