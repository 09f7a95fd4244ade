// Stand-in: the chat SDK's marker for what takes the connection commands (not in the tree).
package dispatch

interface CommandHandler
