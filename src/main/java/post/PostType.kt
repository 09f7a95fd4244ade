package post

/**
 * Where a feed post goes: the kind of board by its key (e.g. "fan") and the board's id, if one is
 * chosen.
 */
abstract class PostType(val type: String, open val boardId: Long?)
