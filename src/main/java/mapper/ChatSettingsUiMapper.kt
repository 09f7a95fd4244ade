package mapper

/**
 * The room settings' row mapper that ChatSettingsViewModel is given; its rows are built in the view
 * model's load, which calls no member of it.
 */
class ChatSettingsUiMapper
