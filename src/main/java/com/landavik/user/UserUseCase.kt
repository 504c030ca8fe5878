package com.landavik.user

/**
 * Holds the signed-in user. Sign-in is a service outside this code; it sets [user].
 */
class UserUseCase {
    var user: UserEntity? = null

    fun requireUser(): UserEntity = checkNotNull(user) { "No user is signed in" }
}
