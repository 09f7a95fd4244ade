// Stand-in: the chat SDK's marker for a command carried over the web socket (not in the tree).
package network

interface SocketCommand
