package com.tornetra.animal_elimination.http.bean

/**
 * Answer of the WeChat login: the access token later requests carry.
 */
class AuthResponse(val accessToken: String)
