/*
 * Declares an empty class with no members or behaviour.
 */
package com.tornetra.animal_elimination.utils

class PlaceholderUtils
