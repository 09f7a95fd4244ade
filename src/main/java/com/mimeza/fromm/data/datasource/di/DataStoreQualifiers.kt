/*
 * Declares javax.inject qualifier annotations: putting one on a provider and on an injection point
 * picks that binding when several bindings share a type. BINARY retention keeps them in class
 * files but hides them from runtime reflection.
 */
package com.mimeza.fromm.data.datasource.di

import javax.inject.Qualifier

// Qualifiers that keep the same-typed stores of DataStoreModules apart.

@Qualifier @Retention(AnnotationRetention.BINARY) annotation class ArtiDataStore
@Qualifier @Retention(AnnotationRetention.BINARY) annotation class ArtiNormalPreferences
@Qualifier @Retention(AnnotationRetention.BINARY) annotation class ArtiEncryptedPreferences
@Qualifier @Retention(AnnotationRetention.BINARY) annotation class FanSessionDataStore
@Qualifier @Retention(AnnotationRetention.BINARY) annotation class FanPersistentDataStore
@Qualifier @Retention(AnnotationRetention.BINARY) annotation class FanNormalPreferences
@Qualifier @Retention(AnnotationRetention.BINARY) annotation class FanEncryptedPreferences
@Qualifier @Retention(AnnotationRetention.BINARY) annotation class RegionFlavor
