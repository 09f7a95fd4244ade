/*
 * Performs one controller action chosen by kind: 3 sets f.isEnabled from g and a() > 1, 4 returns
 * a new z_2, all others call d().
 */
package app.dispatch

import h2.y_2
import h2.z_2

class NavActionCallback(
    private val navController: y_2,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0, 1, 2, 5, 6, 7, 8 -> navController.d()
            3 -> {
                val controller = navController
                controller.f.isEnabled = controller.g && controller.a() > 1
            }
            4 -> return z_2()
            else -> navController.d()
        }
        return Unit
    }
}
