/*
 * Checks whether a context holds a named permission and returns the answer as a boolean.
 */
package unnamed;

import android.content.Context;

public interface PermissionProbe {
    boolean check(Context context, String permission);
}
