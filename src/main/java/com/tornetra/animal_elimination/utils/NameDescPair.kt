package com.tornetra.animal_elimination.utils

/**
 * A single permission's label and description, as PermissionRequest.getPermissionItems reads them.
 */
data class NameDescPair(val name: String, val description: String)
