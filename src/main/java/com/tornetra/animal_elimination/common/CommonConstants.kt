/*
 * Declares an empty class that holds no members or constants.
 */
package com.tornetra.animal_elimination.common

class CommonConstants
