/*
 * Gson type token that carries the generic List<CleanAnimalData> type for deserialization.
 */
package com.tornetra.animal_elimination.ui.fragment

import com.google.gson.reflect.TypeToken
import com.tornetra.animal_elimination.http.bean.CleanAnimalData

class CleanAnimalListType : TypeToken<List<CleanAnimalData>>() {

}
