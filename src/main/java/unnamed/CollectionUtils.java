/*
 * Static helpers for null handling and argument checks: null strings become empty, config lists
 * map to their url fields, and null or empty inputs are rejected with IllegalArgumentException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils
{
    public static String nullToEmpty(String url)
    {
        return url == null ? "" : url;
    }

    public static List<String> extractNames(List<CdnConfig> cdnInfoList)
    {
        List<String> nameList = new ArrayList<>();

        for (CdnConfig cdnInfo : cdnInfoList)
        {
            // Copies each entry's url field. A null list throws on iteration, a null element
            // throws on field access, and null urls are added unchanged.
            nameList.add(cdnInfo.url);
        }

        return nameList;
    }

    public static void checkNotNull(Object... objList)
    {
        for (Object object : objList)
        {
            // Stops at the first null argument; an empty argument list passes.
            if (object == null)
            {
                throw new IllegalArgumentException("null object not support");
            }
        }
    }

    public static <T> boolean isEmpty(Collection<T> collection)
    {
        return collection == null || collection.isEmpty();
    }

    /**
     * Throws when the text is null or empty.
     */
    public static void requireNonEmpty(String text)
    {
        if (text == null || text.length() == 0)
        {
            throw new IllegalArgumentException("empty string not support");
        }
    }
}
