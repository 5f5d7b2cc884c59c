/*
 * Holds a touch position, its action code, an optional payload and optional radii.
 */
package com.tornetra.animal_elimination.common

class TouchPoint<T> (
    var x: Float,
    var y: Float,
    var action: Int,
    val data: T? = null,
    var radiusX: Float? = null,
    var radiusY: Float? = null
)
