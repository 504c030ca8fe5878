package com.landavik.tools.factory

import kotlin.reflect.KClass

/**
 * Names the class that the factory builds for the annotated class.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class FactoryKey(val value: KClass<*>)
