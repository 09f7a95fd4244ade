package base

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.mimeza.fromm.common.compose.components.dialog.DialogState
import com.mimeza.fromm.common.compose.components.dialog.DialogController
import com.mimeza.fromm.common.compose.components.dialog.DialogItem
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostState
import com.mimeza.fromm.common.compose.components.snackbar.SnackbarHost
import com.mimeza.fromm.core.base.common.activity.ComponentHolderActivity

/**
 * Base of the Compose screens: onCreate sets the content to [Content], handing it the screen's
 * dialog controller and snack bar state, both kept across recompositions, and shows the
 * state's snack bars and the controller's current dialog over it.
 */
abstract class BaseActivity : ComponentHolderActivity() {

    @Composable
    abstract fun Content(dialogController: DialogController, snackBarHostState: SnackBarHostState)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val dialogController = remember { DialogController(mutableStateOf<DialogState?>(null)) }
            val snackBarHostState = remember { SnackBarHostState() }
            Content(dialogController, snackBarHostState)
            SnackbarHost(snackBarHostState)
            DialogItem(dialogController)
        }
    }
}
