/*
 * Holds the arguments of one AudioBoxItemView call and replays that call with whatever Composer it
 * is given, reusing the stored default mask.
 */
package com.mimeza.fromm.feature.mediabox.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.util.Date

internal class AudioBoxItemViewLambda3(
  private val `$audioUrl`: String,
  private val `$runningTime`: Long,
  private val `$createdAt`: Date,
  private val `$onClickItem`: () -> Unit,
  private val `$changed`: Int,
  private val `$default`: Int,
) : Function2<Composer?, Int, Unit> {
  override fun invoke(composer: Composer?, changed: Int) {
    // The incoming changed value is ignored; the stored flags, with bit 1 set, pass through
    // updateChangedFlags instead.
    AudioBoxItemView(`$audioUrl`, `$runningTime`, `$createdAt`, `$onClickItem`, composer,
        updateChangedFlags(`$changed` or 1), `$default`)
  }
}
