/*
 * Gson type token for reading a JSON array of CountAnimalData.
 */
package com.tornetra.animal_elimination.ui.fragment

import com.google.gson.reflect.TypeToken
import com.tornetra.animal_elimination.http.bean.CountAnimalData

class CountAnimalListToken : TypeToken<List<CountAnimalData?>?>()
