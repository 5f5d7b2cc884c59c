package com.tornetra.animal_elimination.http.bean

/**
 * One level of the clean-animal quiz (assets/audit_clean_animal.json): the pictures, the animal to
 * tap, the index of the picture that shows it, and the text shown after a right answer.
 */
class CleanAnimalData(
    val urls: MutableList<String>,
    val name: String?,
    val rightIndex: Int,
    val desc: String?
)
