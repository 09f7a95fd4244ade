package com.mimeza.fromm.fan.ui.home.settings.main

import com.mimeza.fromm.core.base.common.viewmodel.BaseViewModel

/**
 * The settings list's own view model: it carries the screen's loading, toasts and analytics to
 * the fragment base; the list itself comes from the home's view model.
 */
class SettingsMainViewModel : BaseViewModel()
