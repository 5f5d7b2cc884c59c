package com.tornetra.animal_elimination.utils

/**
 * A permission group's label and description, as PermissionRequest.getPermissionGroups reads them.
 */
data class NameDesc(val name: String, val description: String)
