package model

import resource.TextResource

/** A row of the older settings' terms list: the terms' [name] and the page that shows them. */
data class TermItem(val name: TextResource, val url: String)
