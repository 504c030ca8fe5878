package com.landavik.application

import com.landavik.user.UserUseCase

/**
 * The use cases the app's screens share.
 */
class UseCases(val userUseCase: UserUseCase)
