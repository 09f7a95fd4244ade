package com.mimeza.fromm.feature.chat.screen.arti.reply

// The reply screen's snack bars; ChatRoomEventHandler (mode 2) gives each its string.
data object ArtiReplySnackBarKindA : ReplyState
data object ArtiReplySnackBarKindB : ReplyState
data object ArtiReplySnackBarKindC : ReplyState
data object ArtiReplySnackBarKindD : ReplyState
data object ArtiReplySnackBarKindE : ReplyState
data object ArtiReplySnackBarKindF : ReplyState
data object ArtiReplySnackBarKindG : ReplyState
data object ArtiReplySnackBarKindH : ReplyState
