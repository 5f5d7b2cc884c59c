package com.tornetra.animal_elimination.http.bean

/**
 * One level of the count-animal quiz (assets/audit_count_animal.json): the pictures, the animal to
 * count, and how many of the pictures show it.
 */
class CountAnimalData(
    val urls: MutableList<String>,
    val name: String?,
    val rightCount: Int
)
