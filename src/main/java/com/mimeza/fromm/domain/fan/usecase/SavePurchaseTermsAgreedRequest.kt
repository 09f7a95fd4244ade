/*
 * Has no fields, so its instances can differ only by identity.
 */
package com.mimeza.fromm.domain.fan.usecase

class SavePurchaseTermsAgreedRequest
