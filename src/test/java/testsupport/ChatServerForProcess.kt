package testsupport

import chat.ChatServer

/**
 * One chat server replacement for the whole test run: the chat SDK (SendbirdChat) makes its chat
 * instance once per process, on the REST host it finds first, so every test that goes through
 * SendbirdChat.init talks to this one.
 */
val processChatServer: ChatServer by lazy { ChatServer().start() }
