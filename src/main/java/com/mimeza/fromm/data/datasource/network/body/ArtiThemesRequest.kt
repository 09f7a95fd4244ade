/*
 * Declares an empty request body type with no fields or behaviour.
 */
package com.mimeza.fromm.data.datasource.network.body

class ArtiThemesRequest
