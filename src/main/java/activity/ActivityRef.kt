package activity

import android.app.Activity
import java.lang.ref.WeakReference

/** Hands screen code its activity weakly, so holding this does not keep the activity alive. */
class ActivityRef(val activity: WeakReference<out Activity>)
