package starresult

/** The older add-star screen finished: [isSuccess] whether the star [friendId] is now a friend. */
data class AddStarSuccess(val isSuccess: Boolean, val friendId: String?)
