package com.tornetra.animal_elimination.utils

/**
 * Passes the permissions one at a time through the request's checker. The checker answers at
 * once: true lets the permission through, false stops the chain. When every permission has passed
 * (or there is no checker) onChecked gets true, otherwise false.
 */
class PermissionChecker(
    private val permissions: Iterator<String>,
    val fragment: PermissionFragment,
    private val checker: ((String, PermissionChecker) -> Boolean)?,
    private val onChecked: (Boolean) -> Unit
) {

    fun processNext() {
        if (!permissions.hasNext()) {
            onChecked(true)
            return
        }
        val permission = permissions.next()
        if (checker == null || checker.invoke(permission, this)) {
            processNext()
        } else {
            onChecked(false)
        }
    }
}
