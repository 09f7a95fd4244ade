package state

/** The older sign-up's terms: [isMandatory] when every required term is agreed, [isCheckAll] when every term is. */
data class TermsCheckState(val isMandatory: Boolean, val isCheckAll: Boolean)
