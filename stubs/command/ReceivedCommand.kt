// Stand-in: the chat SDK's marker for a command parsed from what the server sent (not in the tree).
package command

interface ReceivedCommand : network.SocketCommand
