/*
 * Wraps a WorkGenerationalId in a class that exposes it as a public field.
 */
package androidx.work.impl

import app.dispatch2.WorkGenerationalId

class WorkIdWrapper(@JvmField val id: WorkGenerationalId) {


}
