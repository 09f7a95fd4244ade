package imageevent

/** The older profile's image detail: its close button was tapped. */
data object BackClicked
