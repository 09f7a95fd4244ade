/*
 * Static pass-through helpers kept in a companion object. Each one forwards its arguments to a
 * single collaborator: a type's rendering appended to a builder, a warning log, a use case run
 * with a wrapped command, or a short sequence of calls on a composer. None of them keeps state
 * between calls.
 */
package encoding

import commands.Command
import commands.CommandInput
import navigation.NavArgs
import state.TrackedState
import usecase.LoadFavoriteArtiSceneUseCase

/**
 * The helpers split off StringUtils that nothing calls and that name classes standing nowhere
 * (shrunk kotlin.jvm.internal and Compose names, commands, NavArgs, TrackedState, Logger).
 */
abstract class UncalledStringHelpers {
    companion object {
        @JvmStatic
        fun appendClass(factory: kotlin.jvm.internal.j, type: Class<*>, builder: StringBuilder): String {
            builder.append(factory.b(type))
            // Returns the builder's whole contents, including any text it held before this call,
            // not just the part appended here.
            return builder.toString()
        }

        @JvmStatic
        fun logWithInt(i: Int, prefix: String, tag: String) {
            // The int is joined to the prefix with no separator, so a prefix of "count=" and 3
            // logs "count=3".
            Logger.warn(tag, prefix + i)
        }

        @JvmStatic
        fun runCommand(input: CommandInput, useCase: LoadFavoriteArtiSceneUseCase) {
            useCase.execute(Command(input))
        }

        @JvmStatic
        fun checkArguments(
            number: Number,
            transition: androidx.compose.animation.f_2,
            transitionParamName: String,
            args: NavArgs,
            argsParamName: String
        ) {
            number.toInt()
        }

        @JvmStatic
        fun updateComposer(composer: androidx.compose.runtime.n_2, flag: Boolean, key: Int, value: TrackedState): Boolean {
            composer.p(flag)
            composer.U(key)
            // Only the result of g is returned; p and U run first, in this order.
            return composer.g(value)
        }
    }
}
