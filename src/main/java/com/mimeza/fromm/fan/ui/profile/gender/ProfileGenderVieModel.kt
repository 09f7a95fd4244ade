/*
 * Holds the gender-choice screen's state: a state flow of checkbox options and a shared flow of
 * one-off back and OK events. loadData seeds the choice, and onClicked replaces it on each row
 * tap. Both rebuild the whole option list, so at most one row is checked. okBtnClicked reports the
 * last choice.
 */
package com.mimeza.fromm.fan.ui.profile.gender

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel
import com.mimeza.fromm.fan.model.Profile
import genderevent.BackClicked
import genderevent.OkClicked
import genderstate.ItemsLoaded
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import profileoption.GenderOption

class ProfileGenderVieModel : BaseViewModel() {

    private val mutableItems = MutableStateFlow(ItemsLoaded(emptyList()))
    val items = mutableItems.asStateFlow()

    /**
     * This shared flow has no replay or buffer, so an event emitted while no collector is active
     * is dropped.
     */
    private val events = MutableSharedFlow<Any>()
    val eventFlow = events.asSharedFlow()

    /**
     * Stays NONE until loadData or onClicked runs; an OK tap before either emits NONE.
     */
    private var selectedGender = Profile.Gender.NONE

    companion object {

        /**
         * Lists FEMALE then MALE and checks the one equal to gender; for NONE both rows come back
         * unchecked.
         */
        fun buildGenderOptions(
            gender: Profile.Gender,
        ): ArrayList<GenderOption> {

            val options = arrayListOf(
                GenderOption(
                    Profile.Gender.FEMALE,
                    checked = gender == Profile.Gender.FEMALE,
                ),
                GenderOption(
                    Profile.Gender.MALE,
                    checked = gender == Profile.Gender.MALE
                ),
            )

            return options
        }
    }

    fun onClicked(gender: Profile.Gender) {

        val options = buildGenderOptions(gender)
        // The choice is set before the launch, so an OK tap right after sees it even if the list
        // emit has not run yet.
        selectedGender = gender
        viewModelScope.launch {
            mutableItems.emit(ItemsLoaded(options))
        }
    }

    fun backBtnClicked() {

        viewModelScope.launch {
            events.emit(BackClicked)
        }
    }

    fun okBtnClicked() {

        viewModelScope.launch {
            events.emit(OkClicked(selectedGender))
        }
    }

    fun loadData(
        gender: Profile.Gender,
    ) {

        selectedGender = gender
        viewModelScope.launch {
            mutableItems.emit(ItemsLoaded(buildGenderOptions(gender)))
        }
    }
}
