/*
 * Carries a user's email address, which may be null.
 */
package com.landavik.user

class UserEntity(val emailAddress: String?)
