/*
 * Defines the gender enum, each constant carrying a numeric value.
 */
package com.mimeza.fromm.fan.model

class Profile {

    /**
     * 성별.
     */
    enum class Gender(val value: Int) {

        NONE(0),

        MALE(1),

        FEMALE(2);

    }

}
