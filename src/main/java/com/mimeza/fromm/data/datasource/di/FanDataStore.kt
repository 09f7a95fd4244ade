/*
 * Marker annotation kept in compiled class files but invisible to runtime reflection.
 */
package com.mimeza.fromm.data.datasource.di

@Retention(AnnotationRetention.BINARY)
annotation class FanDataStore
