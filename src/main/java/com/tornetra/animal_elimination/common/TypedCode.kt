/*
 * Pairs an integer code with a string type; both fields can be changed.
 */
package com.tornetra.animal_elimination.common

class TypedCode (
        var code: Int,
        var type: String
)
