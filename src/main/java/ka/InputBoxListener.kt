package ka

/** Listener a screen may set on an input box. */
interface InputBoxListener
